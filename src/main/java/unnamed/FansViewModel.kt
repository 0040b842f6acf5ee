package unnamed

import androidx.lifecycle.ViewModel

/**
 * View model of the fans, following, visitor and contact-search lists (FansFragment, VisitorActivity,
 * AddFriendActivity, comment @-picker, share dialog). UserCenterFragment only creates it for its page;
 * the list calls (getFansList, searchFans, ...) come with the screens that use them.
 */
class FansViewModel : ViewModel()
