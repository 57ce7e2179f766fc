// Stand-in for Google Mobile Ads' AdRequest, built through AdRequest.Builder.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    private final List<String> keywords;

    protected AdRequest(Builder builder) {
        this.keywords = new ArrayList<>(builder.keywords);
    }

    /**
     * Returns a List keeping duplicates; the SDK's getKeywords returns a Set.
     */
    public List<String> getKeywords() {
        return keywords;
    }

    public static class Builder {
        private final List<String> keywords = new ArrayList<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
