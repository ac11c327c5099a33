/*
 * Dialog callback with separate actions for the save button and the cancel button.
 */
package com.zenroro.qzone.youpay;

/**
 * 类名: OnDialogClickListener</br>
 * 描述: 自定义对话框回调接口</br>
 */
public interface OnDialogClickListener {

    void onSaveClick();

    void onCancelClick();
}
