/*
 * Queries the contract service once per call and reports the outcome to a caller-supplied
 * consumer. Both entry points wrap the consumer in a lifecycle observer before subscribing. When
 * the lifecycle is destroyed, the observer drops the consumer. Every delivery goes through
 * OptionalUtils.ifPresent, so a reply that arrives after destruction is silently skipped rather
 * than reaching a dead screen.
 */
package cmt.bratavik.com.lite.module.verification.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.function.Consumer;
import app.util.OptionalUtils;

import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.module.verification.network.ServiceFactory;
import cmt.bratavik.com.lite.module.verification.entity.ContractInfo;

public class ContractUtils {
    /**
     * Reports true only when the query succeeds and returns a null or empty dataList. A non-empty
     * list, or a request error, reports false. So a response holding one contract yields false.
     */
    public static void checkContractSigned(Consumer<Boolean> consumer, Lifecycle lifecycle) {
        ContractUtils.CallbackWraper<Consumer<Boolean>> callbackWraper = new ContractUtils.CallbackWraper<>(consumer, lifecycle);
        RxUtils.subscribeWithErrorReturn(ServiceFactory.getContractService().queryContract(), (response) -> {
            if (response != null && response.dataList != null && !response.dataList.isEmpty()) {
                OptionalUtils.ifPresent(callbackWraper.value, (callback) -> {
                    callback.accept(false);
                });
            } else {
                OptionalUtils.ifPresent(callbackWraper.value, (callback) -> {
                    callback.accept(true);
                });
            }
        }, (error) -> {
            OptionalUtils.ifPresent(callbackWraper.value, (callback) -> {
                callback.accept(false);
            });
        });
    }

    /**
     * Delivers the first ContractInfo in dataList. It delivers null when the response or the list
     * is missing or empty, and null on a request error. Callers must therefore handle a null
     * argument.
     */
    public static void fetchContractInfo(Consumer<ContractInfo> consumer, Lifecycle lifecycle) {
        ContractUtils.CallbackWraper<Consumer<ContractInfo>> callbackWraper = new ContractUtils.CallbackWraper<>(consumer, lifecycle);
        RxUtils.subscribeWithErrorReturn(ServiceFactory.getContractService().queryContract(), (response) -> {
            if (response != null && response.dataList != null && !response.dataList.isEmpty()) {
                OptionalUtils.ifPresent(callbackWraper.value, (callback) -> {
                    callback.accept(response.dataList.get(0));
                });
            } else {
                OptionalUtils.<Consumer<ContractInfo>>ifPresent(callbackWraper.value, (callback) -> {
                    callback.accept(null);
                });
            }
        }, (error) -> {
            OptionalUtils.<Consumer<ContractInfo>>ifPresent(callbackWraper.value, (callback) -> {
                callback.accept(null);
            });
        });
    }

    // Holds the callback until the lifecycle is destroyed, then drops it
    private static class CallbackWraper<T> implements LifecycleObserver {
        /**
         * Cleared to null on ON_DESTROY. This field is the only reference the subscription lambdas
         * use to reach the consumer.
         */
        T value;

        public CallbackWraper(T t, Lifecycle lifecycle) {
            this.value = t;
            lifecycle.addObserver(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private void onDestory() {
            this.value = null;
        }
    }
}
