package unnamed

import androidx.lifecycle.ViewModel

/**
 * The notification screen's view model for paper downloads. The downloads themselves run in
 * ExamPaperLauncher; the screen only keeps this instance for the activity's lifetime.
 */
class DownloadViewModel : ViewModel()
