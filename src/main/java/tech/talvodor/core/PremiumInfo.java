package tech.talvodor.core;

import java.util.ArrayList;
import java.util.List;

// The paywall texts of the remote configuration: title, subtitle (a price template), selling
// points, subscribe button and the sign-in prompt with its link label.
public final class PremiumInfo {
    private String title;
    private String subtitle;
    private List<String> points = new ArrayList<>();
    private String buttonText;
    private String connectText;
    private String connectLabel;

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public List<String> getPoints() {
        return this.points;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getConnectText() {
        return this.connectText;
    }

    public String getConnectLabel() {
        return this.connectLabel;
    }
}
