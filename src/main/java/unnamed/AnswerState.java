/*
 * Three states an answer can be in: NONE, CORRECT or WRONG.
 */
package unnamed;

public enum AnswerState {
    NONE,
    CORRECT,
    WRONG;

    AnswerState() {
    }
}
