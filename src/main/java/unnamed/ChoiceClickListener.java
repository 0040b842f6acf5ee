/*
 * Handles a tap on one option of one part of a multi-part question. The first tap on a part
 * records its letter and correctness in the presenter's selectedResults map, keyed by this
 * listener's position, and marks the option in the adapter. Later taps on that part do nothing.
 * Once every index in the presenter's multipleChoiceIndexes has an entry, it joins the letters,
 * works out whether all were correct, hides two views and reports the result to the presenter.
 */
package unnamed;

import android.view.View;

import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView;
import com.renvenia.tac.model.bean.study.Attributes;
import com.renvenia.tac.model.bean.study.Choice;
import com.renvenia.tac.model.bean.study.Part;
import com.renvenia.tac.model.bean.study.Question;
import com.renvenia.tac.model.bean.study.QuestionData;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class ChoiceClickListener implements AdapterListener {
   public final AnswerQuestionFragment presenter;
   public final int position;
   public final ChoiceAdapter choiceAdapter;
   public final NoScrollRecyclerView recyclerView;
   public final QuestionData questionData;

   public ChoiceClickListener(
      AnswerQuestionFragment presenter,
      int position,
      ChoiceAdapter choiceAdapter,
      NoScrollRecyclerView recyclerView,
      QuestionData questionData
   ) {
      this.presenter = presenter;
      this.position = position;
      this.choiceAdapter = choiceAdapter;
      this.recyclerView = recyclerView;
      this.questionData = questionData;
   }

   @Override
   public final void onItemClick(int index) {
      AnswerQuestionFragment presenter = this.presenter;
      LinkedHashMap selectedResults = presenter.getSelectedResults();
      int position = this.position;

      // Each part takes one answer; a second tap on an answered part is ignored.
      if (!selectedResults.containsKey(position)) {
         // Options are labelled A, B, C, ...
         String optionId = String.valueOf((char) (index + 65));
         ChoiceAdapter choiceAdapter = this.choiceAdapter;
         // getOrNull gives null for an index past the end of the list, which records the answer as
         // incorrect.
         Choice choice = (Choice) CollectionsKt.getOrNull(choiceAdapter.items, index);
         int allCorrect = 0;
         boolean isCorrect;
         if (choice != null && choice.is_correct()) {
            isCorrect = true;
         } else {
            isCorrect = false;
         }

         choiceAdapter.setKeyword(optionId, isCorrect);
         View recyclerView = this.recyclerView;
         // The posted runnable runs later on the UI thread, not during this click.
         recyclerView.post(new DelayedActionRunnable(recyclerView, (byte) 1));
         // Stored before the completeness check so that the current part counts as answered.
         selectedResults.put(position, TuplesKt.to(optionId, isCorrect));
         QuestionData questionData = this.questionData;
         Question question = questionData.getQuestion();
         Attributes attributes;
         List<Part> parts;
         int partCount;
         if (question != null && (attributes = question.getAttributes()) != null
               && (parts = attributes.getParts()) != null) {
            partCount = parts.size();
         } else {
            // Without parts the count is 0, so the size check below never passes for a non-empty
            // index list.
            partCount = 0;
         }

         // Reports only when the index list is non-empty and has one entry per part.
         if (!presenter.getMultipleChoiceIndexes().isEmpty() && presenter.getMultipleChoiceIndexes().size() == partCount) {
            Iterable indexes = (Iterable) presenter.getMultipleChoiceIndexes();
            // Wait until every part has been answered
            if (!(indexes instanceof Collection) || !((Collection) indexes).isEmpty()) {
               Iterator iterator = indexes.iterator();
               while (iterator.hasNext()) {
                  if (!selectedResults.containsKey(((Number) iterator.next()).intValue())) {
                     return;
                  }
               }
            }

            // Each answered part contributes its option letter, in part order.
            Function1<Integer, CharSequence> letterOf = partIndex -> (CharSequence) ((Pair) selectedResults.get(partIndex)).getFirst();
            // Part indexes [0, 1, 2] answered B, A and D give "B,A,D"; limit -1 means nothing is
            // cut.
            String answers = CollectionsKt.joinToString((Iterable<Integer>) presenter.getMultipleChoiceIndexes(), ",", "", "", -1, "...", letterOf);
            Iterable answeredIndexes = (Iterable) presenter.getMultipleChoiceIndexes();
            // Starts at 1 and drops to 0 at the first wrong part, so 1 means every part was right.
            allCorrect = 1;
            if (!(answeredIndexes instanceof Collection) || !((Collection) answeredIndexes).isEmpty()) {
               Iterator iterator = answeredIndexes.iterator();
               while (iterator.hasNext()) {
                  // getValue can't miss here, since every index was checked above.
                  if (!(Boolean) ((Pair) MapsKt.getValue(selectedResults, ((Number) iterator.next()).intValue())).getSecond()) {
                     allCorrect = 0;
                     break;
                  }
               }
            }

            AnswerQuestionBinding binding = (AnswerQuestionBinding) presenter.getBinding();
            if (binding != null) {
               // 8 is View.GONE. Both the view-answer text and the feedback row are hidden once
               // all parts are answered.
               binding.tvViewAnswer.setVisibility(8);
            }

            binding = (AnswerQuestionBinding) presenter.getBinding();
            if (binding != null) {
               binding.llHowDidYouDo.setVisibility(8);
            }

            presenter.postDelayedCheck("", 0L);
            presenter.playResultFeedback(questionData.getId(), allCorrect, answers);
         }
      }
   }
}
