/*
 * Declares an asynchronous load: loadGirl takes a listener whose onComplete delivers the loaded
 * BussTimeMode.
 */
package com.dorronor.waimaibiz.model;

public interface IBussTimeMode {
    interface BussTimeOnLoadListener {
        void onComplete(BussTimeMode girlsMode);
    }
    /**
     *加载数据
     */
    void loadGirl(BussTimeOnLoadListener completeListener);
}
