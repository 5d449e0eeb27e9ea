package tech.talvodor.core;

import android.os.Bundle;

import com.obvizo.article.ui.activities.VideoPiPActivity;

/** Picture-in-picture base screen under the names its Java screens use; the work is VideoPiPActivity's. */
public abstract class PipActivity extends VideoPiPActivity {
    /** A screen without its own close broadcast listens to none (an empty action). */
    public String getClosePipAction() {
        return "";
    }

    public abstract void restoreState(Bundle savedInstanceState);

    public abstract void pausePlayback();

    public abstract void resumePlayback();

    public void initState(Bundle savedInstanceState) {
        innerOnCreate(savedInstanceState);
    }

    @Override
    public final String getCloseAction() {
        return getClosePipAction();
    }

    @Override
    public final void getSavedValues(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
    }

    @Override
    public final void mainPause() {
        pausePlayback();
    }

    @Override
    public final void mainResume() {
        resumePlayback();
    }
}
