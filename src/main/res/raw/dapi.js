/* DAPI for TutoAds playables: window.dapi for the page; window.dapiNative for DapiBridge, which
   calls back through the "nativeBridge" interface (openStoreUrl, onReady). */
(function () {
    var listeners = {};
    var state = { ready: false, viewable: false, width: 0, height: 0 };

    function fire(name, arg) {
        (listeners[name] || []).slice().forEach(function (listener) { listener(arg); });
    }

    window.dapi = {
        isReady: function () { return state.ready; },
        isViewable: function () { return state.viewable; },
        getScreenSize: function () { return { width: state.width, height: state.height }; },
        getAudioVolume: function () { return 0; },
        openStoreUrl: function () { nativeBridge.openStoreUrl(); },
        addEventListener: function (name, listener) {
            (listeners[name] = listeners[name] || []).push(listener);
        },
        removeEventListener: function (name, listener) {
            listeners[name] = (listeners[name] || []).filter(function (l) { return l !== listener; });
        }
    };

    window.dapiNative = {
        setReady: function (ready) {
            state.ready = ready;
            if (ready) {
                fire("ready");
                nativeBridge.onReady();
            }
        },
        setViewable: function (viewable) {
            state.viewable = viewable;
            fire("viewableChange", { isViewable: viewable });
        },
        resize: function (width, height) {
            state.width = width;
            state.height = height;
            fire("adResized", { x: 0, y: 0, width: width, height: height });
        }
    };
})();
