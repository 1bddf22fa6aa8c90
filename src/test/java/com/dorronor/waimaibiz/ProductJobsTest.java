package com.dorronor.waimaibiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.activity.AddOutDeliverProductActivity;
import com.dorronor.waimaibiz.activity.ClassificationEditActivity;
import com.dorronor.waimaibiz.activity.GoodsDetailActivity;
import com.dorronor.waimaibiz.activity.GoodsManagerActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.ManageAttributeActivity;
import com.dorronor.waimaibiz.activity.ManagerClassificationActivity;
import com.dorronor.waimaibiz.activity.OutDeliverProductManagerActivity;
import com.dorronor.waimaibiz.activity.SearchGoodsActivity;
import com.dorronor.waimaibiz.activity.SelectCateActivity;
import com.dorronor.waimaibiz.activity.SpecificationManagerActivity;
import com.dorronor.waimaibiz.dialog.UnitSelectDialog;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.ItemTouchCallBack;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Products and categories (jobs 28-36): browse, on/off sale, sold out, stock, order, search, add, edit, categories.
 * A tall screen, so that every row of the lists is laid out.
 */
@Config(qualifiers = "h1600dp")
public class ProductJobsTest extends AppTestBase {

    /** Logs in through the app's own login call and keeps the token as LoginActivity does. */
    @Before
    public void logIn() {
        App.getInstance().setTOKEN("");
        HttpRequestUtil.httpRequest("biz/account/login", "{\"mobile\":\"13800000000\",\"passwd\":\"123456\"}",
                new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse response) {
                        Hawk.put("token", response.data.token);
                        Api.TOKEN = response.data.token;
                        App.getInstance().setTOKEN(Api.TOKEN);
                    }
                });
        waitFor(() -> !App.getInstance().getTOKEN().isEmpty());
    }

    // ---- helpers ----

    /** Opens the product screen as the shop tab does (ShopManagerFragment.onItemClick). */
    private static GoodsManagerActivity openGoods(boolean tangShi) {
        Api.isTangshi = tangShi;
        GoodsManagerActivity activity = Robolectric.buildActivity(GoodsManagerActivity.class,
                GoodsManagerActivity.buildIntent(RuntimeEnvironment.getApplication(), tangShi)).setup().get();
        waitShown(activity, tangShi ? "宫保鸡丁" : "招牌黄焖鸡米饭");
        return activity;
    }

    /** Starts the screen the app just asked for, with the app's intent. */
    private static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = waitForStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void answer(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View root(Object screen) {
        return screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : screen instanceof Dialog ? ((Dialog) screen).getWindow().getDecorView() : (View) screen;
    }

    /** The shown TextView with exactly this text, or null. */
    private static TextView find(Object screen, String text) {
        View view = root(screen);
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find((Object) ((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView waitShown(Object screen, String text) {
        TextView[] found = new TextView[1];
        waitFor(() -> (found[0] = find(screen, text)) != null);
        return found[0];
    }

    /** Clicks the view, or the nearest parent that listens for clicks, and lets the click settle. */
    private static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row holding this text. */
    private static View row(Object screen, String text) {
        View view = find(screen, text);
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).isShown();
    }

    /** 批量管理: the batch buttons and the row check boxes show. */
    private static void batch(GoodsManagerActivity goods, String product) {
        click(find(goods, "批量管理"));
        waitFor(() -> goods.findViewById(R.id.tvXiajia).isShown() && shown(row(goods, product), R.id.ivSelect));
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void type(Object screen, int id, String text) {
        ((EditText) root(screen).findViewById(id)).setText(text);
    }

    // ---- jobs ----

    @Test
    public void job28_shopTabOpensTakeawayAndDineInProductsByCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_shop).performClick();
        click(waitShown(main, "外卖商品"));
        GoodsManagerActivity takeaway = startNext(GoodsManagerActivity.class);
        waitShown(takeaway, "香辣鸡腿堡");
        assertNull(find(takeaway, "番茄牛腩饭"));
        click(find(takeaway, "主食"));
        waitShown(takeaway, "番茄牛腩饭");
        assertNull(find(takeaway, "香辣鸡腿堡"));

        click(find(main, "堂食商品"));
        GoodsManagerActivity dineIn = startNext(GoodsManagerActivity.class);
        assertEquals("堂食商品", ((TextView) dineIn.findViewById(R.id.title_name)).getText().toString());
        waitShown(dineIn, "宫保鸡丁");
        click(find(dineIn, "凉菜"));
        waitShown(dineIn, "拍黄瓜");
    }

    @Test
    public void job29_batchTakesProductsOffSaleAndARowPutsOneBack() {
        GoodsManagerActivity goods = openGoods(false);
        assertFalse(goods.findViewById(R.id.tvXiajia).isShown());
        batch(goods, "香辣鸡腿堡");
        assertFalse(goods.findViewById(R.id.tvXiajia).isEnabled());
        click(row(goods, "招牌黄焖鸡米饭"));
        click(row(goods, "香辣鸡腿堡"));
        assertTrue(goods.findViewById(R.id.tvXiajia).isEnabled());
        goods.findViewById(R.id.tvXiajia).performClick();
        confirm();
        waitFor(() -> shown(row(goods, "香辣鸡腿堡"), R.id.tvXiajiaTag));
        assertTrue(shown(row(goods, "招牌黄焖鸡米饭"), R.id.tvXiajiaTag));
        assertFalse(goods.findViewById(R.id.tvShangjia).isShown());

        click(row(goods, "香辣鸡腿堡").findViewById(R.id.tvShangJia));
        waitFor(() -> !shown(row(goods, "香辣鸡腿堡"), R.id.tvXiajiaTag));
        GoodsManagerActivity again = openGoods(false);
        assertTrue(shown(row(again, "招牌黄焖鸡米饭"), R.id.tvXiajiaTag));
        assertFalse(shown(row(again, "香辣鸡腿堡"), R.id.tvXiajiaTag));
    }

    @Test
    public void job30_batchMarksDineInProductsSoldOut() {
        GoodsManagerActivity goods = openGoods(true);
        batch(goods, "水煮鱼");
        click(row(goods, "水煮鱼"));
        goods.findViewById(R.id.tvGuqing).performClick();
        confirm();
        waitFor(() -> "库存0".contentEquals(((TextView) row(goods, "水煮鱼").findViewById(R.id.tvKucun)).getText()));
        assertEquals("库存99", ((TextView) row(goods, "宫保鸡丁").findViewById(R.id.tvKucun)).getText().toString());
    }

    @Test
    public void job31_stockDialogSetsTheStockOfTheSelectedProducts() {
        GoodsManagerActivity goods = openGoods(false);
        batch(goods, "香辣鸡腿堡");
        goods.findViewById(R.id.ivSelectAll).performClick();
        goods.findViewById(R.id.tvKucun).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.et_stock, "88");
        click(find(dialog, "确定"));
        waitFor(() -> "库存88".contentEquals(((TextView) row(goods, "香辣鸡腿堡").findViewById(R.id.tvKucun)).getText()));
        assertEquals("库存88", ((TextView) row(goods, "招牌黄焖鸡米饭").findViewById(R.id.tvKucun)).getText().toString());
    }

    @Test
    public void job32_topAProductInSortModeAndSaveTheOrder() {
        // 外卖与堂食商品都交给同一个排序接口
        for (boolean tangShi : new boolean[]{false, true}) {
            String product = tangShi ? "水煮鱼" : "香辣鸡腿堡";
            GoodsManagerActivity goods = openGoods(tangShi);
            click(find(goods, "排序"));
            waitFor(() -> goods.findViewById(R.id.tvSave).isShown() && shown(row(goods, product), R.id.tvTop));
            click(row(goods, product).findViewById(R.id.tvTop));
            goods.findViewById(R.id.tvSave).performClick();
            confirm();
            waitFor(() -> goods.findViewById(R.id.tvSort).isShown());
            RecyclerView list = openGoods(tangShi).findViewById(R.id.rvGoods);
            assertTrue(find(list.getChildAt(0), product) != null);
        }
    }

    @Test
    public void job33_searchFindsProductsByNameAndTogglesOne() {
        GoodsManagerActivity goods = openGoods(false);
        goods.findViewById(R.id.rlSearch).performClick();
        SearchGoodsActivity search = startNext(SearchGoodsActivity.class);
        EditText box = search.findViewById(R.id.etSearch);
        box.setText("饭");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitShown(search, "番茄牛腩饭");
        assertTrue(find(search, "扬州炒饭") != null);
        assertNull(find(search, "香辣鸡腿堡"));
        click(row(search, "扬州炒饭").findViewById(R.id.tvXiajia));
        waitFor(() -> shown(row(search, "扬州炒饭"), R.id.tvXiajiaTag));

        box.setText("披萨");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.findViewById(R.id.emptyView).isShown());
    }

    @Test
    public void job34_addAProductWithPhotoCategoryTwoSpecsAndAnAttribute() throws Exception {
        GoodsManagerActivity goods = openGoods(false);
        goods.findViewById(R.id.tvAdd).performClick();
        GoodsDetailActivity detail = startNext(GoodsDetailActivity.class);
        type(detail, R.id.etName, "酸辣土豆丝");
        waitFor(() -> {
            detail.findViewById(R.id.tvUnit).performClick();
            return ShadowDialog.getLatestDialog() instanceof UnitSelectDialog;
        });
        click(find(ShadowDialog.getLatestDialog(), "确定"));
        detail.findViewById(R.id.tvChuCan).performClick();
        click(find(ShadowDialog.getLatestDialog(), "确定"));
        assertEquals("5分钟", ((TextView) detail.findViewById(R.id.tvChuCan)).getText().toString());

        // the photo, from the gallery
        detail.findViewById(R.id.ivGoodsPic).performClick();
        click(waitShown(ShadowDialog.getLatestDialog(), "相册"));
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        File file = new File(detail.getCacheDir(), "potato.png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia photo = new LocalMedia();
        photo.setRealPath(file.getPath());
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));

        detail.findViewById(R.id.tvCate).performClick();
        SelectCateActivity cates = startNext(SelectCateActivity.class);
        waitShown(cates, "主食");
        click(find(row(cates, "主食").findViewById(R.id.tfl_tag), "主食"));
        cates.findViewById(R.id.right_tv).performClick();
        answer(detail, cates);
        assertEquals("主食", ((TextView) detail.findViewById(R.id.tvCate)).getText().toString());

        type(detail, R.id.etPrice, "12");
        type(detail, R.id.etCurrentStock, "30");
        type(detail, R.id.etMaxStock, "50");
        detail.findViewById(R.id.tvAddMultiple).performClick();
        SpecificationManagerActivity specs = startNext(SpecificationManagerActivity.class);
        View big = ((ViewGroup) specs.findViewById(R.id.llContainer)).getChildAt(1);
        type(big, R.id.etName, "大份");
        type(big, R.id.etPrice, "15");
        type(big, R.id.etMaxStock, "20");
        specs.findViewById(R.id.right_tv).performClick();
        answer(detail, specs);

        detail.findViewById(R.id.tvAddAttr).performClick();
        ManageAttributeActivity attrs = startNext(ManageAttributeActivity.class);
        type(attrs, R.id.et_attribute_name, "辣度");
        for (String option : new String[]{"微辣", "特辣"}) {
            EditText input = attrs.findViewById(R.id.et_input);
            input.setText(option);
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        attrs.findViewById(R.id.tv_right_text).performClick();
        answer(detail, attrs);
        assertTrue(find(detail, "微辣,特辣") != null);

        detail.findViewById(R.id.right_tv).performClick();
        waitFor(detail::isFinishing);
        answer(goods, detail);
        click(waitShown(goods, "主食"));
        waitShown(goods, "酸辣土豆丝");
        View added = row(goods, "酸辣土豆丝");
        assertEquals("库存30", ((TextView) added.findViewById(R.id.tvKucun)).getText().toString());
        added.findViewById(R.id.tv_edit).performClick();
        GoodsDetailActivity again = startNext(GoodsDetailActivity.class);
        waitShown(again, "大份 ¥15.00");
        assertTrue(find(again, "微辣,特辣") != null);
    }

    @Test
    public void job35_editAProductThenDeleteAnother() {
        GoodsManagerActivity goods = openGoods(false);
        click(row(goods, "香辣鸡腿堡").findViewById(R.id.tv_edit));
        GoodsDetailActivity edit = startNext(GoodsDetailActivity.class);
        waitFor(() -> "16.00".contentEquals(((TextView) edit.findViewById(R.id.etPrice)).getText()));
        type(edit, R.id.etName, "香辣鸡腿堡套餐");
        type(edit, R.id.etPrice, "20");
        edit.findViewById(R.id.right_tv).performClick();
        waitFor(edit::isFinishing);
        answer(goods, edit);
        waitShown(goods, "香辣鸡腿堡套餐");
        assertTrue(((TextView) row(goods, "香辣鸡腿堡套餐").findViewById(R.id.tvPrice)).getText().toString().contains("20"));

        click(row(goods, "招牌黄焖鸡米饭").findViewById(R.id.tv_edit));
        GoodsDetailActivity delete = startNext(GoodsDetailActivity.class);
        click(waitShown(delete, "删除商品"));
        waitFor(delete::isFinishing);
        answer(goods, delete);
        waitFor(() -> find(goods, "招牌黄焖鸡米饭") == null);
        assertTrue(find(goods, "香辣鸡腿堡套餐") != null);
    }

    @Test
    public void job36_addRenameSortAndDeleteCategories() {
        GoodsManagerActivity goods = openGoods(false);
        goods.findViewById(R.id.tvManagerClass).performClick();
        ManagerClassificationActivity cates = startNext(ManagerClassificationActivity.class);
        waitShown(cates, "饮品");

        cates.findViewById(R.id.tvAdd).performClick();
        ClassificationEditActivity add = startNext(ClassificationEditActivity.class);
        type(add, R.id.etName, "小吃");
        type(add, R.id.etSort, "4");
        click(add.findViewById(R.id.tvAddSubCate));
        click(waitShown(add, "编辑"));
        Dialog subCate = ShadowDialog.getLatestDialog();
        type(subCate, R.id.et_name, "炸串");
        click(find(subCate, "确定"));
        waitShown(add, "炸串");
        click(add.findViewById(R.id.tvSort));
        waitFor(() -> find(add, "编辑") == null);
        click(add.findViewById(R.id.tvSort));
        click(add.findViewById(R.id.bg3));
        click(waitShown(ShadowDialog.getLatestDialog(), "不展示"));
        add.findViewById(R.id.right_tv).performClick();
        waitFor(add::isFinishing);
        answer(cates, add);
        waitShown(cates, "小吃");

        click(row(cates, "饮品").findViewById(R.id.iv_edit));
        ClassificationEditActivity rename = startNext(ClassificationEditActivity.class);
        assertEquals("自定义展示", ((TextView) rename.findViewById(R.id.tvShowType)).getText().toString());
        type(rename, R.id.etName, "饮料");
        rename.findViewById(R.id.right_tv).performClick();
        waitFor(rename::isFinishing);
        answer(cates, rename);
        waitShown(cates, "饮料");

        // 排序: drag 小吃 above 饮料 (what ItemTouchHelper asks of its callback), then 保存
        click(cates.findViewById(R.id.right_tv));
        RecyclerView list = cates.findViewById(R.id.rvClassification);
        new ItemTouchCallBack().onMove(list, list.findViewHolderForAdapterPosition(3), list.findViewHolderForAdapterPosition(2));
        click(cates.findViewById(R.id.right_tv));
        ManagerClassificationActivity again = Robolectric.buildActivity(ManagerClassificationActivity.class, cates.getIntent()).setup().get();
        waitShown(again, "小吃");
        RecyclerView sorted = again.findViewById(R.id.rvClassification);
        assertTrue(find(sorted.getChildAt(2), "小吃") != null && find(sorted.getChildAt(3), "饮料") != null);

        click(row(again, "小吃").findViewById(R.id.iv_edit));
        ClassificationEditActivity delete = startNext(ClassificationEditActivity.class);
        waitShown(delete, "炸串");
        click(delete.findViewById(R.id.tvDelete));
        waitFor(delete::isFinishing);
        answer(again, delete);
        waitFor(() -> find(again, "小吃") == null);
    }

    @Test
    public void job37_legacyEditKeepsTheProductsCategoryAndSaves() {
        OutDeliverProductManagerActivity list = Robolectric.buildActivity(OutDeliverProductManagerActivity.class).setup().get();
        waitShown(list, "香辣鸡腿堡");
        click(row(list, "香辣鸡腿堡").findViewById(R.id.tv_three));
        AddOutDeliverProductActivity edit = startNext(AddOutDeliverProductActivity.class);
        assertEquals("已选1个分类", ((TextView) edit.findViewById(R.id.tv_selected_classify)).getText().toString());
        type(edit, R.id.et_product_name, "香辣鸡腿堡（双层）");
        click(edit.findViewById(R.id.bt_confirm));
        waitFor(edit::isFinishing);
        answer(list, edit);
        waitShown(list, "香辣鸡腿堡（双层）");
    }
}
