/*
 * Wraps two WebViewClients so that the WebView's callbacks reach both. Every callback is sent
 * first to the base client, which only observes. Any exception it throws is reported through
 * ErrorReporter and swallowed. The same callback then goes to the delegate, whose answer is
 * returned, or to the WebViewClient defaults when there is no delegate. For URL-override
 * decisions, the base can claim a load, and a delegate that is itself a DelegatingWebViewClient is
 * then walked down as a chain. invoke exposes both clients by name, and two static helpers rebuild
 * the name strings under shared locks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

public class DelegatingWebViewClient extends WebViewClient implements NativeFunction, WebViewClientProvider{

    /**
     * Client whose return values reach the WebView; it may be null, in which case the inherited
     * WebViewClient defaults answer, and it may itself be a DelegatingWebViewClient, forming a
     * chain of wrappers.
     */
    private WebViewClient delegate;
    /**
     * Observer called before the delegate in every callback; only the URL-override methods act on
     * its return value, and its exceptions never escape because each call sits inside a catch of
     * Throwable.
     */
    private WebViewClient base;

    public DelegatingWebViewClient(WebViewClient nativeDelegateWebViewClient, WebViewClient defaultNativeWebViewClient){
        this.delegate = nativeDelegateWebViewClient;
        this.base = defaultNativeWebViewClient;
    }

    /**
     * Hands out the delegate, not the base; it is final so subclasses cannot redirect callers that
     * unwrap through it.
     */
    @Override
    public final WebViewClient getWebViewClient() {
        return delegate;
    }

    /**
     * Returns the base client; reached through {@link #invoke}.
     */
    private Object resolveBase() {
        return base;
    }

    /**
     * True only when the delegate's runtime class is a subclass of WebViewClient: new
     * WebViewClient() gives false, an anonymous subclass gives true, so a plain instance is
     * treated like a missing one.
     */
    private boolean hasCustomDelegate(){
        return delegate != null && !delegate.getClass().equals(WebViewClient.class);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return overrideUrlLoadingInternal(view,url,false);
    }

    /**
     * When fromChain is true the first branch is always taken, yet base.shouldOverrideUrlLoading
     * is evaluated before the || and so still runs; example: the outer base returns true, the
     * inner wrapper is called with fromChain true, its own base observes the URL, and the outer
     * returns true without asking any delegate.
     */
    private boolean overrideUrlLoadingInternal(WebView view, String url, boolean fromChain){
        try {
            // Once handled, let a chained wrapper see the load too
            if (base.shouldOverrideUrlLoading(view, url) || fromChain) {
                // The inner wrapper's result is ignored; the load is already claimed, and the
                // recursion only lets each nested base observe it.
                if (delegate instanceof DelegatingWebViewClient) {
                    ((DelegatingWebViewClient) delegate).overrideUrlLoadingInternal(view, url, true);
                }
                return true;
            }
        }catch (Throwable e){
            // A failing base is reported as non-fatal and the decision falls through to the
            // delegate as if the base had returned false.
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeCharKeyed("", 33629).intern(), e, false);
        }
        // This String variant skips a plain WebViewClient delegate via hasCustomDelegate, while
        // the request variant below calls any non-null delegate.
        if (hasCustomDelegate()) {
            try {
                return delegate.shouldOverrideUrlLoading(view, url);
            } catch (Throwable e) {
                ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeIntKeyed(new int[]{}, 52).intern(), e, false);
                // If the delegate throws, the default answer from WebViewClient is returned
                // instead of propagating.
                return super.shouldOverrideUrlLoading(view, url);
            }
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return overrideRequestInternal(view,request,false);
    }

    /**
     * Same chaining as overrideUrlLoadingInternal but for the WebResourceRequest overload; the
     * recursion stays on this overload so nested wrappers see the same request object.
     */
    private boolean overrideRequestInternal(WebView view, WebResourceRequest request, boolean fromChain){
        try {
            // Once handled, let a chained wrapper see the request too
            if (base.shouldOverrideUrlLoading(view, request) || fromChain) {
                if (delegate instanceof DelegatingWebViewClient) {
                    ((DelegatingWebViewClient) delegate).overrideRequestInternal(view,request,true);
                }
                return true;
            }
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeCharKeyed("", 17827).intern(), e, false);
        }
        // Any non-null delegate is consulted here, including a plain WebViewClient instance.
        if(delegate != null){
            try {
                return delegate.shouldOverrideUrlLoading(view, request);
            }catch (Throwable e){
                ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeIntKeyed(new int[]{}, 56).intern(), e, false);
            }
        }
        // Reached when the delegate is null or threw, so the inherited default decides.
        return super.shouldOverrideUrlLoading(view,request);
    }

    /**
     * Pattern shared by the remaining callbacks: base first with its failures reported, then
     * exactly one of delegate or super; unlike the base call, exceptions from the delegate are not
     * caught and reach the WebView.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            base.onPageStarted(view, url, favicon);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeIntKeyed(new int[]{}, 34).intern(), e, false);
        }
        if(delegate == null){
            super.onPageStarted(view,url,favicon);
        } else{
            delegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            base.onPageFinished(view, url);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeCharKeyed("", 15401).intern(), e, false);
        }
        if(delegate == null){
            super.onPageFinished(view,url);
        }else {
            delegate.onPageFinished(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        try {
            base.onLoadResource(view, url);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeCharKeyed("", 22531).intern(), e, false);
        }
        if(delegate != null) {
            delegate.onLoadResource(view, url);
        }else {
            super.onLoadResource(view, url);
        }
    }

    /**
     * The base's response is computed and discarded; only the delegate's response, or the
     * inherited default, is returned, so the base cannot substitute content.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        try {
            base.shouldInterceptRequest(view, url);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeCharKeyed("", 54181).intern(), e, false);
        }
        // Without a delegate, the WebViewClient default answers, which per the Android API returns
        // null so the WebView loads the resource itself.
        if(delegate == null) {
            return super.shouldInterceptRequest(view, url);
        } else {
            return delegate.shouldInterceptRequest(view, url);
        }
    }

    /**
     * Request overload with the same rule: the base observes, and the delegate or the default
     * supplies the returned response.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            base.shouldInterceptRequest(view, request);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeCharKeyed("", 54181).intern(), e, false);
        }
        if(delegate != null) {
            return delegate.shouldInterceptRequest(view, request);
        }
        else {
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Both clients receive the same cancel and continue messages; the base sees them before the
     * delegate acts on them.
     */
    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        try {
            base.onTooManyRedirects(view, cancelMsg, continueMsg);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeCharKeyed("", 13901).intern(), e, false);
        }
        if(delegate == null){
            super.onTooManyRedirects(view,cancelMsg,continueMsg);
        }else{
            delegate.onTooManyRedirects(view,cancelMsg,continueMsg);
        }
    }

    /**
     * Deprecated error callback; the base observes it, and then the delegate or the default
     * handles it.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            base.onReceivedError(view, errorCode, description, failingUrl);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeCharKeyed("", 58193).intern(), e, false);
        }
        if(delegate == null){
            super.onReceivedError(view,errorCode,description,failingUrl);
        }else {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        try {
            base.onFormResubmission(view, dontResend, resend);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeCharKeyed("", 3389).intern(), e, false);
        }
        if(delegate != null){
            delegate.onFormResubmission(view,dontResend,resend);
        }else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        try {
            base.doUpdateVisitedHistory(view, url, isReload);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeIntKeyed(new int[]{}, 43).intern(), e, false);
        }
        if(delegate == null){
            super.doUpdateVisitedHistory(view,url,isReload);
        }else {
            delegate.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    /**
     * The same SslErrorHandler goes to the base before the delegate; without a delegate, the
     * WebViewClient default handles it, which per the Android API cancels the load.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            base.onReceivedSslError(view, handler, error);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeIntKeyed(new int[]{}, 39).intern(), e, false);
        }
        if(delegate != null){
            delegate.onReceivedSslError(view,handler,error);
        }else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * The certificate request object is shared between the base and the delegate, in that order.
     */
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        try {
            base.onReceivedClientCertRequest(view, request);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeCharKeyed("", 36787).intern(), e, false);
        }
        if(delegate != null){
            delegate.onReceivedClientCertRequest(view,request);
        }else{
            super.onReceivedClientCertRequest(view,request);
        }
    }

    /**
     * The auth handler is passed first to the base and then to the delegate or the default.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        try {
            base.onReceivedHttpAuthRequest(view, handler, host, realm);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeIntKeyed(new int[]{}, 46).intern(), e, false);
        }
        if(delegate != null) {
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        }else{
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    /**
     * The base's verdict on the key event is discarded; only the delegate or the default decides
     * whether the WebView consumes it.
     */
    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        try {
            base.shouldOverrideKeyEvent(view, event);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeIntKeyed(new int[]{}, 43).intern(), e, false);
        }
        if(delegate != null){
            return delegate.shouldOverrideKeyEvent(view, event);
        }else{
            return super.shouldOverrideKeyEvent(view,event);
        }
    }

    /**
     * Reached for keys the WebView did not consume; the base observes, then the delegate or the
     * default runs.
     */
    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        try {
            base.onUnhandledKeyEvent(view, event);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeCharKeyed("", 22247).intern(), e, false);
        }
        if(delegate != null) {
            delegate.onUnhandledKeyEvent(view, event);
        }else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    /**
     * Both old and new scale values are forwarded unchanged to each client.
     */
    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        try {
            base.onScaleChanged(view, oldScale, newScale);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeCharKeyed("", 51197).intern(), e, false);
        }
        if(delegate != null) {
            delegate.onScaleChanged(view, oldScale, newScale);
        }else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    /**
     * Login-request callback, forwarded to the base first and then to the delegate or the default.
     */
    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        try {
            base.onReceivedLoginRequest(view, realm, account, args);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeIntKeyed(new int[]{}, 43).intern(), e, false);
        }
        if(delegate != null) {
            delegate.onReceivedLoginRequest(view, realm, account, args);
        }else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    /**
     * Forwarded like onPageStarted; the base's failure here reuses that callback's report strings.
     */
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        try {
            base.onPageCommitVisible(view, url);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeIntKeyed(new int[]{}, 34).intern(), e, false);
        }
        if(delegate != null){
            delegate.onPageCommitVisible(view, url);
        }else {
            super.onPageCommitVisible(view, url);
        }
    }

    /**
     * Request-based error overload; it shares its report strings with the older onReceivedError.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            base.onReceivedError(view, request, error);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeCharKeyed("", 58193).intern(), e, false);
        }
        if(delegate != null){
            delegate.onReceivedError(view, request, error);
        }else{
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * The base's failure is reported before the HTTP error reaches the delegate or the default.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        try {
            base.onReceivedHttpError(view, request, errorResponse);
        }catch (Throwable e){
            ErrorReporter.report(decodeIntKeyed(new int[]{}, 22).intern(), decodeCharKeyed("", 42323).intern(), e, false);
        }

        if(delegate != null){
            delegate.onReceivedHttpError(view, request, errorResponse);
        }else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * Each call rebuilds both names and compares them with equals; an unmatched name gives null,
     * and args, context and topScope are not read.
     */
    @Override
    public final Object invoke(String functionName, List<Object> args, CallContext context, CallScope topScope) {
        // Dispatch by function name to the wrapped clients
        if (functionName.equals(decodeCharKeyed("", 23003).intern())) {
            // Returns the delegate through the same getter external callers use.
            return this.getWebViewClient();
        }
        if (functionName.equals(decodeCharKeyed("", 54563).intern())) {
            // The base is reachable only by this name, since no public getter exposes it.
            return this.resolveBase();
        }
        return null;
    }

    /**
     * Round keys for decodeIntKeyed; each call clones the table, so the in-place reversals never
     * touch this shared array. Blocks read indexes 0 through 17.
     */
    private static int[] keyTable = {};
    /**
     * Mixed into every character by decodeCharKeyed; after the char cast, only its low 16 bits
     * affect the output.
     */
    private static long keySeed = -6569751443446700925L;

    /**
     * Treats each pair of ints as one 64-bit block and runs it through a 16-round Feistel network
     * with the round keys reversed, emitting four chars per block. The second parameter is used as
     * the number of chars kept. The lock is needed because the loop counter and block halves live
     * in static scratch fields of CryptoUtil shared with other callers.
     */
    private static String decodeIntKeyed(int[] cipherIn, int xorValue) {
        synchronized (CryptoUtil.lock) {
            char[] chunk = new char[4];
            // Each int yields two 16-bit chars, so the output holds twice as many chars as there
            // are input ints.
            char[] out = new char[cipherIn.length << 1];
            int[] work = keyTable.clone();

            // The loop steps by 2 and reads index + 1, so the input length must be even to avoid
            // an ArrayIndexOutOfBoundsException.
            for (CryptoUtil.scratchB = 0; CryptoUtil.scratchB < cipherIn.length; CryptoUtil.scratchB += 2) {

                // Splitting each int into its high and low halves and recombining them leaves
                // scratchC as the first int and scratchA as the second.
                chunk[0] = (char) (cipherIn[CryptoUtil.scratchB] >> 16);
                chunk[1] = (char) cipherIn[CryptoUtil.scratchB];
                chunk[2] = (char) (cipherIn[CryptoUtil.scratchB + 1] >> 16);
                chunk[3] = (char) cipherIn[CryptoUtil.scratchB + 1];

                CryptoUtil.scratchC = (chunk[0] << 16) + chunk[1];
                CryptoUtil.scratchA = (chunk[2] << 16) + chunk[3];

                // Reversal puts the round keys in reverse order for this block; the matching
                // reversal after the block restores the order, so every block starts from the same
                // sequence.
                CryptoUtil.reverseInts(work);

                // Each round XORs a key into one half, mixes the substituted result into the other
                // half, then swaps the two halves.
                for (int r = 0; r < 16; r++) {
                    CryptoUtil.scratchC ^= work[r];
                    CryptoUtil.scratchA = CryptoUtil.substituteWord(CryptoUtil.scratchC) ^ CryptoUtil.scratchA;
                    int tmp = CryptoUtil.scratchC;
                    CryptoUtil.scratchC = CryptoUtil.scratchA;
                    CryptoUtil.scratchA = tmp;
                }

                // Undoes the swap from the last round before the two final keys are applied.
                int tmp = CryptoUtil.scratchC;
                CryptoUtil.scratchC = CryptoUtil.scratchA;
                CryptoUtil.scratchA = tmp;

                CryptoUtil.scratchA ^= work[16];
                CryptoUtil.scratchC ^= work[17];

                int out0 = CryptoUtil.scratchC;
                int out1 = CryptoUtil.scratchA;

                chunk[0] = (char) (out0 >>> 16);
                chunk[1] = (char) out0;
                chunk[2] = (char) (out1 >>> 16);
                chunk[3] = (char) out1;

                CryptoUtil.reverseInts(work);

                // Block offset b writes chars 2b through 2b+3; for example, b = 2 fills out[4]
                // through out[7].
                out[CryptoUtil.scratchB << 1] = chunk[0];
                out[(CryptoUtil.scratchB << 1) + 1] = chunk[1];
                out[(CryptoUtil.scratchB << 1) + 2] = chunk[2];
                out[(CryptoUtil.scratchB << 1) + 3] = chunk[3];
            }
            // Only the first xorValue chars form the result, so that count must not exceed twice
            // the input length.
            return new String(out, 0, xorValue);
        }
    }

    /**
     * Recovers each char by XORing it with index times salt and with keySeed. A null text yields a
     * null array, and input.length then throws NullPointerException.
     */
    private static String decodeCharKeyed(String text, int salt) {
        char[] input = text != null ? text.toCharArray() : null;
        char[] out;

        // key and index are static fields of XorState, so the lock keeps concurrent callers from
        // overwriting each other's position.
        synchronized (XorState.lock) {
            XorState.key = salt;
            int len = input.length;
            out = new char[len];
            for (XorState.index = 0; XorState.index < len; XorState.index++) {
                // Example: at index 2 with salt 5, the char is XORed with 10 and with keySeed; the
                // cast then keeps only the low 16 bits.
                int v = (int) (input[XorState.index] ^ (XorState.index * XorState.key) ^ keySeed);
                out[XorState.index] = (char) v;
            }
        }

        return new String(out);
    }
}
