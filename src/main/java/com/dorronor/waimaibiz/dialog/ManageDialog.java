/*
 * Builds a dialog with a title and two text fields. The constructor creates the views right away,
 * so every setter and getter works before show. It inflates manage_dialog, keeps references to its
 * views and installs the content through super.setContentView. The public setContentView overrides
 * do nothing, so callers cannot replace this layout. Button listeners go straight onto the
 * positive and negative views. Nothing here dismisses the dialog, so a listener has to.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

public class ManageDialog extends Dialog {


    //带2个editText的dialog
    private TextView title;
    private EditText editText1, editText2;
    private TextView positiveButton;
    private TextView negativeButton;
    private OnSuccessDialogListener successDialogListener;
    private String str;

    public ManageDialog(Context context, String title) {
        super(context, R.style.DialogTheme);
        this.str = title;
        // Must run in the constructor, because every other method uses the view fields it assigns
        // and they would otherwise be null.
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.manage_dialog, null);
        title = (TextView) mView.findViewById(R.id.title);
        title.setText(str);
        editText1 = (EditText) mView.findViewById(R.id.classname);
        editText2 = (EditText) mView.findViewById(R.id.number);
        tvshow = (TextView) mView.findViewById(R.id.tv_father);
        llshow = (LinearLayout) mView.findViewById(R.id.ll_second);
        positiveButton = (TextView) mView.findViewById(R.id.positiveButton);
        negativeButton = (TextView) mView.findViewById(R.id.negativeButton);
        // Calls super directly because this class's own setContentView overrides ignore their
        // arguments.
        super.setContentView(mView);
    }

    /**
     * Returned as View, so callers cast it to EditText to read the text.
     */
    public View getEditText1() {
        return editText1;
    }

    public View getEditText2() {
        return editText2;
    }

    public void setTextContent(String string1, String string2) {
        editText1.setText(string1);
        editText2.setText(string2);
    }

    public void setHintContent(String hintcontent) {
        editText1.setHint(hintcontent);
    }

    private TextView tvshow;
    private LinearLayout llshow;

    /**
     * Makes the ll_second container visible and puts the text in tv_father. Nothing in this class
     * hides the container again.
     */
    public void showTitle(String s) {
        llshow.setVisibility(View.VISIBLE);
        tvshow.setText(s);
    }



    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setOnNegativeListener(android.view.View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    /**
     * These empty overrides discard any later layout change, keeping the layout installed in
     * setCustomDialog.
     */
    @Override
    public void setContentView(int layoutResID) {
    }

    @Override
    public void setContentView(View view) {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    public interface OnSuccessDialogListener {
        void successTips(boolean istipsuccess);
    }

}
