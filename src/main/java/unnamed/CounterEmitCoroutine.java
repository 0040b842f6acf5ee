package unnamed;

/**
 * Argument of ExamDataSource.load. No caller builds one yet, so it has no members.
 */
public class CounterEmitCoroutine {
}
