package app.webshell.main;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final MainActivity mainActivity;

    SearchFocusListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    // while the bar has the focus it holds the page's address, ready to be edited
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && mainActivity.mLookLook != null && mainActivity.mLookLook.getUrl() != null) {
            mainActivity.mEditUrl.setText(mainActivity.mLookLook.getUrl());
            mainActivity.mEditUrl.selectAll();
        }
    }
}
