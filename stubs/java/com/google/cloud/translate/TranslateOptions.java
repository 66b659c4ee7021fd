// Stand-in for Google Cloud Translation's TranslateOptions (a remote service; the keys are placeholders): builds the service, which answers text unchanged.
package com.google.cloud.translate;

public class TranslateOptions {

    private TranslateOptions() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Translate getService() {
        return (text, options) -> new Translation(text);
    }

    public static class Builder {

        public Builder setApiKey(String apiKey) {
            // Ignored here; the library authenticates its requests with it.
            return this;
        }

        public TranslateOptions build() {
            return new TranslateOptions();
        }
    }
}
