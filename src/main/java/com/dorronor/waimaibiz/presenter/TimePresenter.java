package com.dorronor.waimaibiz.presenter;

import com.dorronor.waimaibiz.model.BussTimeMode;
import com.dorronor.waimaibiz.model.BussTimeModeImp;
import com.dorronor.waimaibiz.model.IBussTimeMode;
import com.dorronor.waimaibiz.model.IBussTimeView;

/**
 * 营业时间:从 model 取数据交给 view 显示
 */
public class TimePresenter {

    private IBussTimeView bussTimeView;
    private IBussTimeMode bussTimeMode = new BussTimeModeImp();

    public TimePresenter(IBussTimeView view) {
        this.bussTimeView = view;
    }

    /**
     * 加载营业时间
     */
    public void fetch() {
        bussTimeView.showLoading();
        bussTimeMode.loadGirl(new IBussTimeMode.BussTimeOnLoadListener() {
            @Override
            public void onComplete(BussTimeMode girlsMode) {
                bussTimeView.showBussTime(girlsMode);
            }
        });
    }
}
