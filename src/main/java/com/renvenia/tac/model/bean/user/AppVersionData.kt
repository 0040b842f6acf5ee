/*
 * Carries version information for Android and iOS. The fields are filled only by deserialization
 * through the name aliases. Hand-written component, copy, equals and toString members give the
 * usual value-object behaviour.
 */
package com.renvenia.tac.model.bean.user

import unnamed.NameAliases
import unnamed.VersionInfo

/**
 * The constructor arguments are not stored; the fields are only filled by deserialization.
 */
@Suppress("UNUSED_PARAMETER")
class AppVersionData(
    Android: VersionInfo?,
    IOS: VersionInfo?
) {
    @field:NameAliases("Android")
    var Android: VersionInfo? = null
        private set

    @field:NameAliases("IOS")
    var IOS: VersionInfo? = null
        private set

    operator fun component1(): VersionInfo? = Android

    operator fun component2(): VersionInfo? = IOS

    fun copy(Android: VersionInfo? = this.Android, IOS: VersionInfo? = this.IOS): AppVersionData {
        // The constructor drops its arguments, so copy sets both fields on the new object after
        // building it; without this step the copy would hold nulls.
        return AppVersionData(Android, IOS).also { it.Android = Android; it.IOS = IOS }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppVersionData) {
            return false
        }
        if (Android != other.Android) {
            return false
        }
        if (IOS != other.IOS) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "AppVersionData(Android=$Android, IOS=$IOS)"
    }
}
