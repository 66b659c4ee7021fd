// Stand-in for Google Cloud Translation's Translate (a remote service; the keys are placeholders): answers the text unchanged.
package com.google.cloud.translate;

public interface Translate {

    Translation translate(String text, TranslateOption... options);

    final class TranslateOption {

        private TranslateOption() {
        }

        public static TranslateOption targetLanguage(String targetLanguage) {
            // Ignored here; the library translates into it.
            return new TranslateOption();
        }
    }
}
