package androidx.databinding;

/**
 * 数据绑定编译器生成的组件接口(本项目的 @BindingAdapter 都是静态方法,所以为空)
 */
public interface DataBindingComponent {
}
