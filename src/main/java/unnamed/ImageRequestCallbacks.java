/*
 * Coil request listener that forwards only failures and successes to optional callbacks held by
 * two ImageLoadOptions objects; start and cancel events do nothing.
 */
package unnamed;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImageRequestCallbacks implements ImageRequest.Listener {

	public final ImageLoadOptions errorCallbacks;
	public final ImageLoadOptions successCallbacks;

	public ImageRequestCallbacks(ImageLoadOptions errorCallbacks, ImageLoadOptions successCallbacks) {
		this.errorCallbacks = errorCallbacks;
		this.successCallbacks = successCallbacks;
	}

	@Override
	public final void onCancel(ImageRequest request) {
	}

	@Override
	public final void onError(ImageRequest request, ErrorResult result) {
		Function0 errorCallback;
		// The callback is looked up when the event fires, not at construction, so one set on the
		// options later is still used; a null callback skips the event.
		if ((errorCallback = this.errorCallbacks.getOnError()) != null) {
			errorCallback.invoke();
		}
	}

	@Override
	public final void onStart(ImageRequest request) {
	}

	@Override
	public final void onSuccess(ImageRequest request, SuccessResult result) {
		Function1 successCallback;
		if ((successCallback = this.successCallbacks.getOnSuccess()) != null) {
			// Only the result's drawable reaches the callback; the request and the rest of the
			// result are dropped.
			successCallback.invoke(result.getDrawable());
		}
	}

}
