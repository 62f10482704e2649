/*
 * Adds automatic retries to asynchronous Retrofit calls. The factory picks a retry count per API
 * method, from a @Retry annotation's max() or else the factory default, and wraps the adapter that
 * Retrofit would otherwise use. When the count is above zero, each call is wrapped in
 * RetryingCall. Its enqueue installs a RetryCallback that re-enqueues a clone on failure or on an
 * unsuccessful response until the count is used up. Synchronous execute() is never retried.
 */
package live.onlyp.hypersonic.apiservices;

import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetryCallAdapterFactory extends CallAdapter.Factory {
   private final int maxRetries;

   public RetryCallAdapterFactory(int maxRetries) {
      this.maxRetries = maxRetries;
   }

   // the first @Retry annotation of the call, if any
   private Retry getRetry(Annotation[] annotations) {
      // Streams need API 24, so on older devices @Retry is ignored and the factory default
      // applies.
      if (Build.VERSION.SDK_INT >= 24) {
         return Arrays.stream(annotations).parallel()
               .filter(annotation -> annotation instanceof Retry)
               .map(annotation -> (Retry) annotation)
               .findFirst().orElse(null);
      }
      return null;
   }

   @Override
   public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
      Retry retry = getRetry(annotations);
      int retries = retry != null ? retry.max() : maxRetries;
      Log.d("IPTVHypersonic", "Starting a CallAdapter with " + this.maxRetries + " retries.");
      // nextCallAdapter skips this factory and returns the adapter that would apply without it,
      // which then receives the possibly wrapped call.
      return new RetryCallAdapter<>(retrofit.nextCallAdapter(this, returnType, annotations), retries);
   }

   public class RetryCallAdapter<R, T> implements CallAdapter<R, T> {
      private final CallAdapter<R, T> delegated;
      private final int maxRetries;

      private RetryCallAdapter(CallAdapter<R, T> delegated, int maxRetries) {
         this.delegated = delegated;
         this.maxRetries = maxRetries;
      }

      @Override
      public T adapt(Call<R> call) {
         // With zero retries the call passes through unwrapped, so it behaves as if this factory
         // were absent.
         if (maxRetries > 0) {
            return delegated.adapt(new RetryingCall<R>(call, maxRetries));
         }
         return delegated.adapt(call);
      }

      @Override
      public Type responseType() {
         return this.delegated.responseType();
      }
   }

   public static class RetryCallback<T> implements Callback<T> {
      private final Call<T> call;
      private final Callback<T> callback;
      private final int maxRetries;
      /**
       * One counter serves every attempt, because retryCall re-enqueues this same callback, and
       * failures and unsuccessful responses both add to it. With maxRetries 2, the first and
       * second failures retry and the third, with count 3, ends the chain, giving three attempts
       * in all.
       */
      private final AtomicInteger retryCount = new AtomicInteger(0);

      private RetryCallback(Call<T> call, Callback<T> callback, int maxRetries) {
         this.call = call;
         this.callback = callback;
         this.maxRetries = maxRetries;
      }

      private void retryCall() {
         Log.d("IPTVHypersonic", "{}/{} Retrying...");
         // A Retrofit call runs only once, so each retry enqueues a fresh clone of the original
         // request.
         this.call.clone().enqueue(this);
      }

      @Override
      public void onFailure(Call<T> call, Throwable e) {
         Log.d("IPTVHypersonic", "Call failed ", e);
         int attempts = this.retryCount.incrementAndGet();
         if (attempts <= maxRetries) {
            this.retryCall();
         } else if (maxRetries > 0) {
            Log.d("IPTVHypersonic", "No retries left sending timeout up.", e);
            // Once retries run out, the caller gets a TimeoutException naming the limit instead of
            // the last error, together with the call of the last attempt.
            this.callback.onFailure(call,
                  new TimeoutException(String.format("No retries left after %s attempts.", this.maxRetries)));
         } else {
            // With no retries allowed, the original error is passed through unchanged.
            this.callback.onFailure(call, e);
         }
      }

      @Override
      public void onResponse(Call<T> call, Response<T> response) {
         // An unsuccessful status is retried while the shared count allows; after that the last
         // unsuccessful response reaches the caller as a normal response, not as a failure.
         if (!response.isSuccessful() && this.retryCount.incrementAndGet() <= this.maxRetries) {
            Log.d("IPTVHypersonic", "Call with no success result code: " + response.code());
            this.retryCall();
         } else {
            this.callback.onResponse(call, response);
         }
      }
   }

   public static class RetryingCall<R> implements Call<R> {
      private final Call<R> delegated;
      private final int maxRetries;

      private RetryingCall(Call<R> delegated, int maxRetries) {
         this.delegated = delegated;
         this.maxRetries = maxRetries;
      }

      @Override
      public void cancel() {
         this.delegated.cancel();
      }

      @Override
      public Call<R> clone() {
         // The clone keeps the retry limit, so cloned calls retry the same way.
         return new RetryingCall<>(this.delegated.clone(), this.maxRetries);
      }

      @Override
      public void enqueue(Callback<R> callback) {
         // Each enqueue creates a new RetryCallback, so every enqueue starts counting retries from
         // zero.
         delegated.enqueue(new RetryCallback<>(delegated, callback, this.maxRetries));
      }

      @Override
      public Response<R> execute() throws IOException {
         // Synchronous execution goes straight to the wrapped call with no retries.
         return this.delegated.execute();
      }

      @Override
      public boolean isCanceled() {
         return this.delegated.isCanceled();
      }

      @Override
      public boolean isExecuted() {
         return this.delegated.isExecuted();
      }

      @Override
      public Request request() {
         return this.delegated.request();
      }

      @Override
      public Timeout timeout() {
         return this.delegated.timeout();
      }
   }
}
