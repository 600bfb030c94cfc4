package app.webshell.main;

import android.os.CountDownTimer;

class VerticalCheckTimer extends CountDownTimer {
    final MainActivity mainActivity;

    VerticalCheckTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    // the video may have been shown before the window settled: keep the bars hidden while it plays
    @Override
    public void onFinish() {
        if (BaseApplication.videoFullScreen) {
            mainActivity.showFullScreen(true);
        }
    }
}
