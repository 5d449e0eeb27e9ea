/*
 * Converts a stored reading-progress record into a ReadState. buildEvent returns null unless the
 * id is positive, the date is non-empty and the progress is between 1 and 100. The date must also
 * parse to a positive time. A parse failure is reported through the crash-reporting component when
 * it is registered, and is otherwise logged as a warning.
 */
package tech.talvodor.core;

import com.google.gson.annotations.SerializedName;


public final class ReadProgressRecord {
    private long id;
    private String lastReadDate;
    private ReadProgressRecord.Progress progress;

    public final ReadState buildEvent() {
        int progressValue = this.progress != null ? this.progress.getValue() : -1;

        if (this.id > 0L && this.lastReadDate != null && this.lastReadDate.length() > 0 && progressValue > 0 && progressValue <= 100) {
            long timestamp;
            try {
                timestamp = AppConfig.dateFormat.parse(this.lastReadDate).getTime();
            } catch (Exception exception) {
                CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);

                if (crashlyticsComponent != null) {
                    CrashlyticsCore crashlyticsCore = crashlyticsComponent.core;
                    ErrorReporter.recordException(crashlyticsCore, exception, (TaskWorker) crashlyticsCore.workers.commonWorker);
                } else {
                    FailureLog.warn("FirebaseCrashlytics component is not present.");
                }

                // A failed parse sets the timestamp to 0, so the check below returns null.
                timestamp = 0L;
            }

            if (timestamp > 0L) {
                return new ReadState(progressValue, this.id, timestamp);
            }
        }

        return null;
    }

    final public class Progress {
        private int full;
        /**
         * Gson maps the JSON key "public" onto this field.
         */
        @SerializedName("public")
        private int public_;

        public final int getValue() {
            // The larger of the two values wins, for example full 40 and public 75 give 75.
            return Math.max(this.full, this.public_);
        }
    }
}
