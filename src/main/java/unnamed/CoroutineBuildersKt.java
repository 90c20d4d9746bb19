/*
 * Static facade over coroutine builders: each method forwards its arguments unchanged to
 * CommonBuilders or BlockingBuilders and returns that result as is. No state is kept here, so
 * behaviour, threading and exceptions all come from the two delegate classes.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineBuildersKt {
   @NotNull
   public static final <T> DeferredResult<T> async(@NotNull CoroutineScope $this$async, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
      return CommonBuilders.async($this$async, context, start, block);
   }

   /**
    * The mask and marker are forwarded untouched; deciding which arguments fall back to defaults
    * is left to CommonBuilders.async$default.
    */
   public static DeferredResult async$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object marker) {
      return CommonBuilders.async$default(scope, context, start, block, mask, marker);
   }

   /**
    * The result is typed Object rather than T because it is produced against the supplied
    * Continuation; whatever the delegate returns is handed back unchanged.
    */
   @Nullable
   public static final <T> Object withCoroutine(@NotNull CoroutineDispatcher context, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> $completion) {
      return CommonBuilders.withCoroutine(context, block, $completion);
   }

   @NotNull
   public static final Job channelFlow(@NotNull CoroutineScope $this$channelFlow, @NotNull CoroutineContext context, @NotNull CoroutineStart start, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
      return CommonBuilders.channelFlow($this$channelFlow, context, start, block);
   }

   /**
    * Same pass-through as async$default: mask and marker reach CommonBuilders.channelFlow$default
    * without being read here.
    */
   public static Job channelFlow$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object marker) {
      return CommonBuilders.channelFlow$default(scope, context, start, block, mask, marker);
   }

   /**
    * Unlike the other builders this takes no scope or continuation and returns T directly; any
    * InterruptedException raised by BlockingBuilders propagates to the caller.
    */
   public static final <T> T runBlocking(@NotNull CoroutineContext context, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
      return BlockingBuilders.runBlocking(context, block);
   }

   public static Object runBlocking$default(CoroutineContext context, Function2 block, int mask, Object marker) throws InterruptedException {
      return BlockingBuilders.runBlocking$default(context, block, mask, marker);
   }

   /**
    * Differs from withCoroutine only in accepting any CoroutineContext instead of requiring a
    * CoroutineDispatcher.
    */
   @Nullable
   public static final <T> Object withCoroutineContext(@NotNull CoroutineContext context, @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> $completion) {
      return CommonBuilders.withCoroutineContext(context, block, $completion);
   }
}
