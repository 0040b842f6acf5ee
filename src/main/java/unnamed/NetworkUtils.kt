/*
 * Gathers unrelated helpers behind one abstract base whose subclasses report a content length and
 * write themselves to an Okio BufferedSink. The reflection helpers work as a chain:
 * resolveSupertype calls getGenericSupertype to find how a class's hierarchy parameterizes a
 * target, then resolveTypeVariable swaps type variables for concrete arguments, with canonicalize,
 * typesEqual and getRawClass handling individual types. One shared scheduled pool is created
 * lazily from the companion's scheduler and poolSize fields, so poolSize must be set before the
 * first executor call. The remaining helpers start the crash screen, show network errors, load
 * avatar images into views, and guard number parsing against oversized input.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.renvenia.base_library.widget.roundimageview.RoundImageView
import com.renvenia.tac.R
import com.google.android.material.appbar.MaterialToolbar
import com.renvenia.tac.model.bean.post.PostBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.File
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.math.BigDecimal
import java.nio.charset.Charset
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okio.BufferedSink

/**
 * Subclasses supply contentLength and writeTo; contentType falls back to
 * DefaultMediaTypes.DEFAULT_TYPE unless a subclass overrides it, and an override may return null.
 */
abstract class NetworkUtils {
    
    open val contentType: MediaType?
        get() = DefaultMediaTypes.DEFAULT_TYPE
    abstract fun contentLength(): Long
    abstract  fun writeTo(bufferedSink: BufferedSink)

    companion object {
        // Stays null until getScheduledExecutor first runs, which then creates the pool under the
        // class lock; a value assigned here from outside is returned as is.
        var scheduler: ScheduledExecutorService? = null


        // Read only when the pool is first created, so changing it after that has no effect on the
        // existing pool.
        @JvmStatic
        var poolSize = 2
        // Serves as the empty lower-bound list of the upper-bounded wildcards that
        // resolveTypeVariable builds.
        val  EMPTY_TYPE_ARRAY: Array<Type> = arrayOf<Type>()
        // Copies the reader in 8192-char chunks until read returns -1 and returns the text, so an
        // empty reader gives an empty string; the reader is not closed here and read errors
        // propagate as IOException.
        @Throws(IOException::class)
        fun readAll(reader: Reader): String {
            val writer = StringWriter()
            val buffer = CharArray(8192)
            var count: Int
            while (reader.read(buffer).also { count = it } >= 0) {
                writer.write(buffer, 0, count)
            }
             return  writer.toString()
        }
        // Nulls the slots from from (inclusive) to to (exclusive); from >= to changes nothing, and
        // indices outside the array throw ArrayIndexOutOfBoundsException.
        fun clearRange(array: Array<Any?>, from: Int, to: Int) {

            for (i in from until to) {
                array[i] = null
            }

        }

        // Resolves type variables in toResolve as seen from context and rawClass, rebuilding
        // arrays, parameterized types and wildcards only when a part changed, and returns the
        // input itself otherwise. composite caches results per variable.
        fun resolveTypeVariable(
            context: Type, rawClass: Class<*>, toResolve: Type?,
            composite: HashMap<TypeVariable<*>, Type?>
        ): Type? {
            var result: Type? = toResolve
            // The first type variable met in this call; when the loop ends, the final result is
            // cached for it.
            var variable: TypeVariable<*>? = null
            // The most recent variable handled; the loop ends when result comes back as this same
            // variable, meaning nothing resolved it further.
            var typeVariable: TypeVariable<*>? = null
            loop@ do {
                if (result !is TypeVariable<*>) {
                    // A Class array such as String[] has no variables inside it, so its component
                    // usually resolves to itself and the class is returned unchanged.
                    if (result is Class<*> && result.isArray) {
                        val componentType = result.componentType
                        val resolvedType = resolveTypeVariable(
                            context, rawClass, componentType, composite
                        )
                        if (componentType != resolvedType) {
                            result = GenericArrayTypeImpl(resolvedType!!)
                        }
                        break@loop
                    }
                    if (result is GenericArrayType) {
                        val genericArrayType = result
                        val componentType = genericArrayType.genericComponentType
                        val resolvedType = resolveTypeVariable(
                            context, rawClass, componentType, composite
                        )
                        if (componentType != resolvedType) {
                            result = GenericArrayTypeImpl(resolvedType!!)
                        }
                    } else if (result is ParameterizedType) {
                        val parameterizedType = result
                        val ownerType = parameterizedType.ownerType
                        // A top-level type has a null owner; resolving null falls through and
                        // returns null, so the owner then counts as unchanged.
                        val resolvedOwnerType = resolveTypeVariable(
                            context,
                            rawClass,
                            ownerType,
                            composite
                        )
                        val ownerTypeUnchanged =
                            resolvedOwnerType == ownerType

                        var args = parameterizedType.actualTypeArguments
                        var changed = false
                        var i = 0
                        val length = args.size
                        while (i < length) {
                            val resolvedTypeArgument = resolveTypeVariable(
                                context, rawClass,
                                args[i], composite
                            )
                            if (resolvedTypeArgument != args[i]) {
                                if (!changed) {
                                    // The clone is made on the first changed argument only, so the
                                    // array taken from the original type is never written into.
                                    args = args.clone()
                                    // Mark as cloned to avoid re-cloning multiple times.
                                    changed = true
                                }
                                args[i] = resolvedTypeArgument!!
                            }
                            i++
                        }
                        // Only create a new type if the owner or an argument changed.
                        if (!ownerTypeUnchanged || changed) {
                            result = ParameterizedTypeImpl(
                                resolvedOwnerType,
                                parameterizedType.rawType as Class<*>,
                                *args
                            )
                        }
                    } else if (result is WildcardType) {
                        val wildcard = result
                        val lower = wildcard.lowerBounds
                        val upper = wildcard.upperBounds
                        // A `? super X` wildcard has exactly one lower bound. For example, with T
                        // resolving to Integer, `? super T` becomes a wildcard with upper bound
                        // Object and lower bound Integer.
                        if (lower.size == 1) {
                            val updateLower = resolveTypeVariable(
                                context, rawClass,
                                lower[0], composite
                            )
                            if (updateLower !== lower[0]) {
                                // If the bound resolved to a wildcard itself, that wildcard's
                                // bounds are taken over so that wildcards are not nested.
                                val bounds = if ((updateLower is WildcardType)) updateLower.lowerBounds
                                else arrayOf(updateLower!!)

                                result = WildcardTypeImpl(
                                    arrayOf<Type>(Any::class.java),
                                    bounds
                                )
                            }
                        } else if (upper.size == 1) {
                            // Otherwise an `? extends T` wildcard with T resolving to Number
                            // becomes upper bound Number with no lower bounds.
                            val updateUpper = resolveTypeVariable(
                                context, rawClass,
                                upper[0], composite
                            )
                            if (updateUpper !== upper[0]) {
                                val bounds = if ((updateUpper is WildcardType)) updateUpper.upperBounds
                                else arrayOf(updateUpper!!)
                                result = WildcardTypeImpl(
                                    bounds,
                                    EMPTY_TYPE_ARRAY
                                )
                            }
                        }
                    }
                    break@loop
                }
                // We've encountered a type variable. We are going to resolve it.
                val currentVariable: TypeVariable<*> = result
                typeVariable = currentVariable
                // A cached entry ends resolution at once; the Void.TYPE marker set below stops a
                // variable whose resolution leads back to itself from recursing forever.
                val previouslyResolved = composite[currentVariable]
                if (previouslyResolved != null) {
                    // Void.TYPE marks a variable whose resolution is already in progress.
                    return if (previouslyResolved === Void.TYPE) result else previouslyResolved
                }
                // The variable is marked as in progress before any recursive call can reach it
                // again.
                composite[currentVariable] = Void.TYPE
                if (variable == null) {
                    variable = currentVariable
                }

                // Variables declared by a method or constructor are left unresolved, because only
                // class declarations are looked up.
                val container = currentVariable.genericDeclaration

                // We can only perform resolution if we know what created the type variable.
                if (container is Class<*>) {
                    // If the hierarchy uses container raw, a Class comes back instead of a
                    // ParameterizedType, and the variable stays as it is.
                    val superType = getGenericSupertype(context, rawClass, container)
                    if (superType is ParameterizedType) {
                        val typeParameters = container.typeParameters
                        // Variables are matched by position. Example: container Map<K, V> seen as
                        // Map<String, Integer> maps V at index 1 to Integer; if that argument is
                        // another class's variable, the loop resolves it again.
                        for (t in typeParameters.indices) {
                            if (currentVariable == typeParameters[t]) {
                                result = superType.actualTypeArguments[t]
                                // Allow further resolution, in case type aliasing was used.
                                continue@loop
                            }
                        }
                        // The variable was not among its own declaration's parameters; this is
                        // reported through ThrowHelper.throwAssertionError, and null is returned
                        // if that call returns.
                        ThrowHelper.throwAssertionError()
                        return null
                    }
                }

                // Setting result back to this variable makes the while condition false, so the
                // unresolved variable is returned.
                result = currentVariable
            } while (result !== typeVariable)

            // Only the first variable's entry replaces its marker; other variables met along the
            // chain keep Void.TYPE in composite.
            if (variable != null) {
                composite[variable] = result
            }
            return result
        }

        @JvmStatic
        fun showCrashScreen(app: Application, crashLog: String) {
            // Logs over 50,000 chars are cut with StringUtils.truncate and a notice is appended,
            // which keeps the Intent extra small, since extras pass through a size-limited Binder
            // transaction.
            val safeLog = if (crashLog.length > 50000) {
                "${StringUtils.truncate(50000, crashLog)}\n\n... [truncated, full log saved to local crash file] ..."
            } else {
                crashLog
            }
            
            // Started by class name, so this helper does not depend on the crash screen.
            val intent = Intent().setClassName(app, "com.renvenia.base_library.utils.crashlib.ui.ShowExceptionActivity").apply {
                // NEW_TASK is required because the activity is started from an Application context
                // rather than an Activity; EXCLUDE_FROM_RECENTS keeps the crash screen out of the
                // recents list.
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                )
                putExtra("key_crash_info", safeLog)
            }
            app.startActivity(intent)
        }
        // Formats count elements starting at start; an element that is the very disp object prints
        // as "(this Collection)" so the collection is not printed inside itself. count 0 gives
        // "[]", and start + count past the array's end throws.
        fun arrayToString(elements: Array<Any?>, start: Int, count: Int, disp: CollectionLike): String {
            val sb = StringBuilder(2 + count * 3)
            sb.append('[')

            for (i in 0 until count) {
                if (i > 0) sb.append(", ")
                val obj = elements[start + i]
                if (obj === disp) {
                    sb.append("(this Collection)")
                } else {
                    sb.append(obj)
                }
            }
            sb.append(']')
            return sb.toString()
        }

        // A Class gives its binary name, so an int array is "[I"; any other Type uses its own
        // toString.
        fun typeName(type: Type): String {
            return if (type is Class<*>) {
                type.name
            } else type.toString()
        }
        @JvmStatic
        fun getScheduledExecutor(): ExecutorService {
            // Locking on the class object ensures that concurrent first calls create only one
            // pool; every later call returns that same instance typed as ExecutorService.
            return synchronized(NetworkUtils::class.java) {
                var localScheduler = scheduler
                if (localScheduler == null) {
                    localScheduler = Executors.newScheduledThreadPool(poolSize)
                    scheduler = localScheduler
                }
                localScheduler!!
            }
        }

        // Uses the file and line of the exception's top frame under the class name
        // "_COROUTINE.<tag>" and method "_"; an exception with an empty stack trace throws
        // ArrayIndexOutOfBoundsException here.
        fun buildCoroutineStackTrace(tag: String, e: Exception): StackTraceElement {

            val topFrame = e.stackTrace[0]
            return StackTraceElement("_COROUTINE.$tag", "_", topFrame.fileName, topFrame.lineNumber)

        }

        // Rewraps reflective types into this code's Impl classes. A Class array is converted
        // recursively, so String[][] becomes GenericArrayTypeImpl(GenericArrayTypeImpl(String)).
        // Parameterized and wildcard types are only rewrapped at the top level with their parts
        // passed in as given, and plain classes and type variables come back unchanged.
        fun canonicalize(type: Type): Type {

            return if (type is Class<*>) {
                if (type.isArray) {
                    GenericArrayTypeImpl(
                        canonicalize(
                            type.getComponentType()
                        )
                    )
                } else {
                    type
                }
            } else if (type is ParameterizedType) {
                ParameterizedTypeImpl(
                    type.getOwnerType(), type.getRawType() as Class<*>,
                    *type.getActualTypeArguments()
                )
            } else if (type is GenericArrayType) {
                GenericArrayTypeImpl(type.getGenericComponentType())
            } else if (type is WildcardType) {
                WildcardTypeImpl(type.getUpperBounds(), type.getLowerBounds())
            } else {
                type
            }
        }

        // null and non-primitive types pass; a primitive Class such as int is reported through
        // Logger2.fail.
        fun checkNotPrimitive(type: Type?) {
            if (type is Class<*> && type.isPrimitive) {
               Logger2.fail("Primitive type is not allowed")
            }
        }
        // Strings over 10,000 chars are reported with only their first 30 chars shown.
        fun checkNumberLength(number: String) {
            if (number.length > 10000) {
                Logger2.failTruncated(number.substring(0,30),"Number string too large: ","...")
            }
        }
        // Mixed kinds are never equal. Parameterized and wildcard types compare their owners, raw
        // types, arguments and bounds with equals, while generic arrays recurse through
        // typesEqual. Type variables match on declaring element and name.
        fun typesEqual(a: Type, b: Type): Boolean {
            if (a === b) return true

            if (a is Class<*>) {
                return a == b
            } else if (a is ParameterizedType) {
                if (b !is ParameterizedType) return false

                return a.ownerType==b.ownerType&&
                        a.rawType==b.rawType &&
                        a.actualTypeArguments.contentEquals(b.actualTypeArguments)
            } else if (a is GenericArrayType) {
                if (b !is GenericArrayType) return false
                return typesEqual(a.genericComponentType, b.genericComponentType)
            } else if (a is WildcardType) {
                if (b !is WildcardType) return false
                return a.upperBounds.contentEquals(b.upperBounds)&&a.lowerBounds.contentEquals(b.lowerBounds)
            } else if (a is TypeVariable<*>) {
                if (b !is TypeVariable<*>) return false
                if (a.genericDeclaration==b.genericDeclaration&&a.name==b.name ) return true
            }
            return false
        }
        // i is checked against the full size, then shifted by offset into a window of count loaded
        // items. Example: size 100, offset 20, count 10 gives item 5 for i = 25 and null for i =
        // 50; i = 100 goes to ThrowHelper.throwIndexOutOfBounds.
        @JvmStatic
        fun getElementAt(e: IndexedList, i: Int): Any? {
            if (i >= 0 && i < e.size) {
                val ndx = i - e.offset
                return if (ndx < 0 || ndx >= e.count) null else e.getItem(ndx)
            }
            ThrowHelper.throwIndexOutOfBounds("Index: $i, Size: ", e.size)
            return null
        }
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun getEmojiSet(): Set<*> {
            try {
                // The platform class and method are looked up by name, so a device that lacks them
                // lands in the catch and gets an empty set.
                val clazz = Class.forName("android.text.EmojiConsistency")
                val method = clazz.getMethod("getEmojiConsistencySet")
                // A null receiver is passed because the method is invoked as a static method.
                val set = method.invoke(null) as Set<*>?
                if (set == null) {
                    return Collections.EMPTY_SET
                }
                // Only a set made entirely of int arrays is accepted.
                for (arr in set) {
                    if (arr !is IntArray) {
                        return Collections.EMPTY_SET
                    }
                }
                return set
            } catch (e: Throwable) {
                // 拦截所有异常，0异常屏幕
                return Collections.EMPTY_SET
            }
        }

        // Returns the generic form in which rawClass's hierarchy names toResolve. Example: for
        // class A extends B<String>, asking for B returns B<String>; if no path is found, the raw
        // toResolve class itself is returned.
        fun getGenericSupertype(context: Type, rawClass: Class<*>, toResolve: Class<*>): Type {
            if (toResolve === rawClass) {
                return context
            }

            // Interfaces are only searched when the target is an interface.
            val resolve =  toResolve

                if (resolve.isInterface) {
                    val interfaces = rawClass.interfaces
                    var i = 0
                    val length = interfaces.size
                    while (i < length) {
                        if ( interfaces[i] == resolve) {
                            // getInterfaces and getGenericInterfaces list the same interfaces in
                            // the same order, so one index serves both arrays.
                            return rawClass.genericInterfaces[i]
                        } else if (resolve.isAssignableFrom(interfaces[i])) {
                            return getGenericSupertype(
                                rawClass.genericInterfaces[i], interfaces[i], resolve
                            )
                        }
                        i++
                    }
                }

                // Check our supertypes.
                if (!rawClass.isInterface) {
                    var rawType = rawClass
                    while (rawType !== Any::class.java) {
                        val rawSupertype = rawType.superclass
                        if (rawSupertype ===resolve) {
                            return rawType.genericSuperclass
                        }
                        // The superclass walk stops at Object, so when rawClass is Object the loop
                        // body never runs.
                        if (resolve.isAssignableFrom(rawSupertype)) {
                            return getGenericSupertype(
                                rawType.genericSuperclass, rawSupertype, resolve
                            )
                        }
                        rawType = rawSupertype
                    }
                }
                // We can't resolve this further.
            return resolve
        }
        // Indices past either end are extrapolated linearly from the nearest end point; the same
        // as IndicatorPosition.interpolatePoint, which the indicators call.
        fun interpolatePoint(index: Int, lp: List<IndicatorPosition>): IndicatorPosition =
            IndicatorPosition.interpolatePoint(index, lp)
        // Returns the erased class for each kind of Type. A generic array yields the class of a
        // zero-length array of its raw component, e.g. List<String>[] gives List[]; a wildcard
        // uses its first upper bound, so `? super Integer` gives Object. null and other Type kinds
        // go to ThrowHelper.
        fun getRawClass(type: Type?): Class<*>? {
            return when (type) {
                is Class<*> -> {
                    // Type is a normal class.
                    type
                }


                is ParameterizedType -> {

                    type.rawType as Class<*>


                }

                is GenericArrayType -> java.lang.reflect.Array.newInstance(
                    getRawClass(type.genericComponentType)!!,
                    0
                ).javaClass

                is TypeVariable<*> -> {
                    // Having a raw type that's more general than necessary is okay.

                    Any::class.java
                }
                is WildcardType -> {
                    getRawClass(type.upperBounds[0])
                }
                else -> {
                    ThrowHelper.throwIllegalArgumentFormatted(type,"> is of type ",
                        if (type == null) "null" else type.javaClass.name, "Expected a Class, ParameterizedType, or GenericArrayType, but <")
                    null


                }

            }
        }

        // Example: context ArrayList<String>, rawClass ArrayList, toResolve Collection.
        // getGenericSupertype yields Collection<E> with List's E; resolving E goes through List<E>
        // of ArrayList and then to context's String, giving Collection<String>.
        fun resolveSupertype(context: Type, rawClass: Class<*>, toResolve: Class<*>): Type? {
           var context=context
            if (context is WildcardType) {
                // Only the upper bound of a wildcard is used as context.
                context = context.getUpperBounds()[0]
            }
            // Fails fast with IllegalArgumentException when rawClass is not toResolve or a subtype
            // of it.
            if (!toResolve.isAssignableFrom(rawClass)) {
                throw IllegalArgumentException("$rawClass is not the same as or a subtype of $toResolve")
            }
            // A fresh cache is used for each call, so markers from one resolution never leak into
            // another.
            val genericClassMap =  HashMap<TypeVariable<*>, Type?>()

            val genericSupertypeType: Type = getGenericSupertype(context, rawClass, toResolve)
                val supertypeType: Type? = resolveTypeVariable(
                context, rawClass, genericSupertypeType, genericClassMap
                )

                return supertypeType

        }

        // Only direct children of the toolbar are checked. TextUtils.equals is null-safe, so a
        // null text matches only children whose text is also null.
        fun findTextViews(toolbar: MaterialToolbar, text: CharSequence?): ArrayList<TextView> {
            val textViews = ArrayList<TextView>()
            for (i in 0 until toolbar.childCount) {
                val child = toolbar.getChildAt(i)
                if (child is TextView) {
                    if (TextUtils.equals(child.text, text)) textViews.add(child)
                }
            }
            return textViews
        }

        @JvmStatic
        fun extractBits(int: Int,offset:Int): Int {
            // Takes the 5-bit field that starts at bit offset. Example: 0x3E0 with offset 5 gives
            // 31; the mask also discards bits copied in by the sign-extending shift.
            return (int shr offset) and 0x1f
        }

        fun loadAvatar(imageView: ImageView, host: Fragment) {
            val currentAccount = TacAccountManager.currentAccount
            // When there is no current account or user, avatar is null; the options then carry an
            // empty string while load still receives the null avatar.
            val avatar = currentAccount?.user?.avatar
            val avatarUrl = avatar ?: ""
            
            val options = ImageLoadOptions(
                R.mipmap.icon_placeholder_small,
                null,
                null,
                avatarUrl,
                false,
                false,
                false,
                false,
                true,
                200,
                0,
                0,
                false,
                null,
                null
            )
            ImageLoaders.getImageLoader(null).load(imageView, avatar, options)
        }

        fun loadRoundImage(fragment: Fragment, view: RoundImageView?) {
            // A null view does nothing. viewLifecycleOwner throws if the fragment has no view yet,
            // so this must be called after the view is created.
            view?.let { imageView ->
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                LifecycleScopes.scopeOf(lifecycle).launch {
                    // 处理 flow1
                    launch {
                        RoundImageRepository.flow1.collect { value ->
                            imageView.loadImgCircle(
                                value,
                                R.drawable.default_head,
                                R.drawable.default_head,
                                0
                            )
                        }
                    }

                    // 处理 flow2
                    launch {
                        RoundImageRepository.flow2.collect { value ->
                            imageView.loadImgCircle(
                                value,
                                R.drawable.default_head,
                                R.drawable.default_head,
                                0
                            )
                        }
                    }
                }


            }
        }

        /** The shared pool, for callers that only need to run tasks. */
        @JvmStatic
        fun getExecutor(): ExecutorService = getScheduledExecutor()

        /**
         * A failed page load: both indicators stop and the user sees a network error (with the
         * code when there is one).
         */
        fun showErrorMessage(context: Context, code: Int?, refreshLayout: RefreshLayout?) {
            // Passing false ends both the refresh and the load-more states as failures.
            refreshLayout?.finishRefresh(false)
            refreshLayout?.finishLoadMore(false)
            val text = context.getString(R.string.net_error)
            // A null or zero code shows the plain text; code 404 gives "<text> (404)".
            ToastUtils.showToast(0, if (code != null && code != 0) "$text ($code)" else text)
        }

        @JvmStatic
        fun parseBigDecimal(string: String): BigDecimal {
            // The length check runs before the BigDecimal constructor can parse a huge string.
            checkNumberLength(string)
            val result = BigDecimal(string)
            // A scale of magnitude 10,000 or more is rejected, so "1E-10000" throws and "1E-9999"
            // is accepted; malformed text already throws NumberFormatException from the
            // constructor.
            if (Math.abs(result.scale().toLong()) >= 10000L) {

                throw NumberFormatException("Number has unsupported scale: $string")
            }
            return result
        }


    }



}
