/*
 * Handles two kinds of clicks on the answer screen, chosen by the kind byte given at construction.
 * Kind 0 toggles a translated analysis. When the fragment already shows English, it turns that off
 * and refreshes. Otherwise it picks a target language from the app language and asks
 * AnalysisTranslator to translate the current question, with loading callbacks bound to the
 * fragment. Any other kind reveals the self-check row, hides the view-answer button and posts the
 * same delayed check.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.renvenia.tac.model.bean.study.QuestionData;

public final class ActionClickListener implements View.OnClickListener {
    public final byte kind;
    public final AnswerQuestionFragment fragment;

    public ActionClickListener(AnswerQuestionFragment p, byte b) {
        this.kind = b;
        this.fragment = p;
    }

    @Override public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AnswerQuestionFragment answerFragment = this.fragment;
                String language;
                // Showing English forces language to en, so the branch below always takes the
                // switch-back path in that case. Otherwise zh is checked before ja or jp.
                if (answerFragment.getShowingEnglish()) {
                    language = "en";
                } else if (LogUtils.isLanguage("zh")) {
                    language = "zh";
                } else {
                    String current = LogUtils.currentLanguage();
                    // Both ja and jp map to jp, and any other app language gets the empty code.
                    language = TextUtils.equals("ja", current) || TextUtils.equals("jp", current) ? "jp" : "";
                }

                if (TextUtils.equals(language, "en")) {
                    answerFragment.setShowingEnglish(false);
                    DebugLogger2.clearTranslation(
                            new ReceiverAction(0, answerFragment, AnswerQuestionFragment.class,
                                    "hideLoading", "hideLoading()V", 0, (byte) 0));
                    answerFragment.postDelayedCheck("", 0L);
                    answerFragment.updateTranslateButton();

                } else {

                    QuestionData question = answerFragment.getQuestionData();

                    // A null question makes this branch do nothing: no translation request and no
                    // loading callback.
                    if (question != null) {
                        // The question id is sent as a string. The callbacks are built from the
                        // fragment's showLoading and hideLoading names and descriptors, plus an
                        // AnalysisSpeechCallback that also receives the chosen language.
                        AnalysisTranslator.translate(
                                String.valueOf(question.getId()), language,
                                new ReceiverAction(0, answerFragment, AnswerQuestionFragment.class,
                                        "showLoading", "showLoading()V", 0, (byte) 1),
                                new ReceiverAction(0, answerFragment, AnswerQuestionFragment.class,
                                        "hideLoading", "hideLoading()V", 0, (byte) 2),
                                new AnalysisSpeechCallback(answerFragment, language, (byte) 0));
                    }
                }

                break;
            }

            default: {
                AnswerQuestionFragment answerFragment = this.fragment;
                // getBinding is read again before each view change, and each read is null-checked,
                // so a null binding skips that change instead of throwing.
                AnswerQuestionBinding answerBinding1 = ((AnswerQuestionBinding) answerFragment.getBinding());
                if (answerBinding1 != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so the self-check row replaces the
                    // "view answer" button.
                    answerBinding1.llHowDidYouDo.setVisibility(0);
                }

                AnswerQuestionBinding answerBinding2 = ((AnswerQuestionBinding) answerFragment.getBinding());
                if (answerBinding2 != null) {
                    answerBinding2.tvViewAnswer.setVisibility(8);
                }
                // Runs whether or not the binding was present.
                answerFragment.postDelayedCheck("", 0L);
                break;
            }
        }

    }
}
