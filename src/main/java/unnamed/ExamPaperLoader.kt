package unnamed

/**
 * Something that (re)loads its data when asked; CoroutineLauncher and FinishRefreshSuspend call
 * load.
 */
interface ExamPaperLoader {
    suspend fun load()
}
