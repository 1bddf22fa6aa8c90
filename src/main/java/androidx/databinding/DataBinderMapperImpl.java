package androidx.databinding;

/**
 * 数据绑定编译器在应用模块里生成的总映射(本项目没有数据绑定编译器,手写):DataBindingUtil 通过它找到应用的 BindingImpl
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dorronor.waimaibiz.DataBinderMapperImpl());
    }
}
