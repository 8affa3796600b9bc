/*
 * Keeps one question IMMessage in the question field and shows it in the root view. showAnswer
 * loads a question and makes the box visible, and the translate button switches between the
 * original and the translated text. answer() clears the state, hides the box and then tells both
 * callbacks. A null question means there is nothing left to answer, and the translate toggle and
 * the answer are ignored.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.im.model.IMUser;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgQuestionEntity;
import com.talrilor.live.R;

/**
 * The forced-question box over the chat: shows one question that must be answered before the
 * user can type again. Sending marks the question answered, sends the answer (source 2, no
 * auto-translation) and moves on to the next forced question.
 */
public class QuestionAnswerHolder {

    public interface QuestionCallback {
        /** True when another forced question took the box. */
        boolean handleNextForceQuestion();

        void onQuestionAnswered();

        void onTranslateSwitchUpdate(IMMessage targetMsg);

        void onTranslateStatusUpdate(IMMessage targetMsg);
    }

    private final View root;
    private final TextView questionText;
    private final TextView translateButton;
    private final EditText answerInput;
    private AnswerCallback answerCallback;
    private QuestionCallback questionCallback;
    private IMMessage question;
    private boolean showTranslated;

    public QuestionAnswerHolder(View root) {
        this.root = root;
        questionText = root.findViewById(R.id.qa_question);
        translateButton = root.findViewById(R.id.qa_translate);
        answerInput = root.findViewById(R.id.qa_answer);
        root.findViewById(R.id.qa_send).setOnClickListener(v -> answer());
        translateButton.setOnClickListener(v -> {
            // The flag flips even when there is no translation; updateTranslateStatus then still
            // shows the original text.
            showTranslated = !showTranslated;
            updateTranslateStatus();
            if (questionCallback != null && question != null) {
                questionCallback.onTranslateSwitchUpdate(question);
            }
        });
    }

    public void setAnswerCallback(AnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }

    public void setQuestionCallback(QuestionCallback questionCallback) {
        this.questionCallback = questionCallback;
    }

    public boolean isQuestionShowing() {
        // Visibility stands for the showing state: showAnswer sets it, and only answer() hides it.
        return root.getVisibility() == View.VISIBLE;
    }

    public void showAnswer(IMMessage message, IMUser user) {
        // Each call replaces the current question, goes back to the original text and clears
        // whatever was typed.
        question = message;
        showTranslated = false;
        answerInput.setText("");
        updateTranslateStatus();
        root.setVisibility(View.VISIBLE);
    }

    /** Shows the question in the original or the translation, as switched. */
    public void updateTranslateStatus() {
        if (question == null) {
            return;
        }
        // With the switch on but tranlatedContent empty, the original content is shown and the
        // button stays hidden.
        boolean translated = showTranslated && !TextUtils.isEmpty(question.tranlatedContent);
        questionText.setText(translated ? question.tranlatedContent : question.content);
        translateButton.setVisibility(TextUtils.isEmpty(question.tranlatedContent) ? View.GONE : View.VISIBLE);
    }

    private void answer() {
        String text = answerInput.getText().toString().trim();
        // Blank or whitespace-only input does nothing, and the box stays open.
        if (question == null || text.isEmpty()) {
            return;
        }
        // A local copy is kept because the question field is cleared below and the background task
        // needs a fixed reference.
        IMMessage asked = question;
        if (asked.extensionData instanceof MsgQuestionEntity) {
            ((MsgQuestionEntity) asked.extensionData).isAnswered = true;
            ((MsgQuestionEntity) asked.extensionData).needAnswer = false;
            // The flags change in memory first, so the UI sees them at once; only saving the
            // extension runs off the main thread.
            ThreadUtils.execute(() -> MessageStrategyManager.getInstance().updateExtension(asked));
        }
        // The box is cleared and hidden before the callbacks run, so handleNextForceQuestion can
        // call showAnswer for the next question without that being undone here.
        question = null;
        root.setVisibility(View.GONE);
        if (answerCallback != null) {
            // The answer is built for the question's conversation and sent together with the
            // question's msgId.
            answerCallback.onAnswer(MessageBuilder.newBuilder(asked.convId).buildQuestionAnswerText(text).build(), asked.msgId, false);
        }
        if (questionCallback != null) {
            questionCallback.onTranslateStatusUpdate(asked);
            // onQuestionAnswered runs only when no further forced question took over the box.
            if (!questionCallback.handleNextForceQuestion()) {
                questionCallback.onQuestionAnswered();
            }
        }
    }
}
