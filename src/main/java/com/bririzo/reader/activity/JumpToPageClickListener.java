/*
 * Handles the jump-to-page button. It reads the owner's input field and, only when the text is a
 * plain number, sets the owner's page index and clears the field. It then hides the soft keyboard,
 * counts an ad view and reloads the content. The jump panel is hidden on every click, valid input
 * or not.
 */
package com.bririzo.reader.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class JumpToPageClickListener implements View.OnClickListener {
    final ReaderHelper owner;

     JumpToPageClickListener(ReaderHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // 跳转到指定页的点击事件
        String pageStr = this.owner.inputEditText.getText().toString();
        // Stays false for empty or over-long text, so only an all-digit string reaches parseInt.
        boolean isDigits = false;
        // 判断是否为数字
        // Longer digit strings do not fit an int: they are no page number either.
        if (pageStr != null && !pageStr.equals("") && pageStr.length() < 10) {
            isDigits = true;
            for (int i = pageStr.length(); --i >= 0; ) {
                if (!Character.isDigit(pageStr.charAt(i))) {
                    isDigits = false;
                    break;
                }
            }
        }
        if (isDigits) {
            // Input is one-based, so typing 12 sets pageIndex to 11 before loadContent is called.
            this.owner.pageIndex = Integer.parseInt(pageStr) - 1;
            // 清空输入框
            this.owner.inputEditText.setText("");
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) this.owner.activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    this.owner.inputEditText.getWindowToken(), 0);
            // 更新
            this.owner.countAndShowAd();
            this.owner.loadContent();
        }
        // 收回底部菜单
        this.owner.jumpView.setVisibility(View.GONE);
    }
}
