package tech.talvodor.core;

import com.obvizo.article.ui.activities.DiaporamaActivity;

public final class DiaporamaHolder implements ActivityCallback, ActivityListener {
    public final DiaporamaActivity activity;

    public DiaporamaHolder(DiaporamaActivity diaporamaActivity) {
        activity = diaporamaActivity;
    }
}
