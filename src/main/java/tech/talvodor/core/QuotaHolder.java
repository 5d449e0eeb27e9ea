/*
 * Reads a gift-article quota from a nested Payload, following gift_articles and then the allowance
 * returned by getPrimary, which is the ja field.
 */
package tech.talvodor.core;

public final class QuotaHolder {
    private Payload data;

    public final GiftQuota getQuota() {
        Payload payloadData = this.data;
        GiftArticles articlePayload = payloadData != null ? payloadData.getGiftArticles() : null;
        Allowance giftArticles = articlePayload != null ? articlePayload.getPrimary() : null;
        Integer allowedMonthly = giftArticles != null ? giftArticles.getMonthlyAllowed() : null;
        // A quota is built only when both monthly counts are present and zero or more. Allowed 5
        // and generated 2 give GiftQuota(5, 2). A null count, a value such as -1, or a missing
        // level above gives null.
        if (allowedMonthly != null && giftArticles.getMonthlyAllowed().intValue() >= 0 && giftArticles.getMonthlyGenerated() != null && giftArticles.getMonthlyGenerated().intValue() >= 0) {
            return new GiftQuota(giftArticles.getMonthlyAllowed().intValue(), giftArticles.getMonthlyGenerated().intValue());
        }
        return null;
    }

    public final class Allowance {
        private Integer monthly_allowed;
        private Integer monthly_generated;

        public final Integer getMonthlyAllowed() {
            return this.monthly_allowed;
        }

        public final Integer getMonthlyGenerated() {
            return this.monthly_generated;
        }
    }

    public final class GiftArticles {
        private Allowance abp;
        private Allowance ja;
        private Allowance tar;

        public final Allowance getPrimary() {
            return this.ja;
        }
    }

    public final class Payload {
        private String contact_language;
        private GiftArticles gift_articles;

        public final GiftArticles getGiftArticles() {
            return this.gift_articles;
        }
    }
}
