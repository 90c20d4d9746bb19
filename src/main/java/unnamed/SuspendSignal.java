/*
 * Coordinates a waiter and signalers through one AtomicReference slot, which the code compares
 * against null, the values from av6.b() and av6.c(), or an in0 continuation. signal() loops until
 * one outcome holds: it leaves null or av6.c() in place, moves av6.b() to av6.c(), or swaps a
 * stored continuation for av6.b() and resumes it. tryTake() resets the slot to av6.b(), and
 * awaitSignal() parks a continuation only while the slot still holds av6.b().
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@us6("SMAP\nStateFlow.kt\nKotlin\n*S Kotlin\n*F\n+ 1 StateFlow.kt\nkotlinx/coroutines/flow/StateFlowSlot\n+ 2 Concurrent.common.kt\nkotlinx/coroutines/internal/Concurrent_commonKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 4 CancellableContinuation.kt\nkotlinx/coroutines/CancellableContinuationKt\n*L\n1#1,433:1\n37#2,2:434\n1#3:436\n351#4,11:437\n*S KotlinDebug\n*F\n+ 1 StateFlow.kt\nkotlinx/coroutines/flow/StateFlowSlot\n*L\n280#1:434,2\n303#1:437,11\n*E\n")
public final class SuspendSignal extends b3<zu6<?>> {
   @NotNull
   public final AtomicReference<Object> slot = new AtomicReference((Object)null);

   public boolean a(@NotNull zu6<?> owner) {
      if (a31.a(this.slot) != null) {
         return false;
      } else {
         a31.d(this.slot, av6.b());
         return true;
      }
   }

   @NotNull
   public s61<zn7>[] b(@NotNull zu6<?> owner) {
      a31.d(this.slot, (Object)null);
      return a3.a;
   }

   public final void signal() {
      while(true) {
         Object oldState = a31.a(this.slot);
         if (oldState == null) {
            return;
         }

         if (oldState == av6.c()) {
            return;
         }

         // Only the thread whose compare-and-set wins makes this change. A losing thread re-reads
         // the slot on the next pass of the loop.
         if (oldState == av6.b() && this.slot.compareAndSet(oldState, av6.c())) {
            return;
         }

         // Any other non-null state is cast to the parked continuation. Swapping it for av6.b()
         // before resuming means only one signaler can resume it.
         if (oldState != av6.b()) {
            Object newState = av6.b();
            if (this.slot.compareAndSet(oldState, newState)) {
               in0 cont = (in0)oldState;
               l76.a resultCompanion = l76.W;
               cont.resumeWith(l76.b(zn7.a));
               return;
            }
         }
      }
   }

   public final boolean tryTake() {
      // getAndSet replaces the slot whatever it held, so a stored av6.c() is consumed once and the
      // method returns true only in that case.
      Object oldState = this.slot.getAndSet(av6.b());
      yk3.m(oldState);
      return oldState == av6.c();
   }

   @Nullable
   public final Object awaitSignal(@NotNull s61<? super zn7> completion) {
      in0 cont = new in0(al3.e(completion), 1);
      net.obmelin.R();
      // If the slot no longer holds av6.b(), for example because signal() already stored av6.c(),
      // the continuation is resumed at once with zn7.a instead of staying parked.
      if (!getSlot(this).compareAndSet(av6.b(), cont)) {
         l76.a resultCompanion = l76.W;
         cont.resumeWith(l76.b(zn7.a));
      }

      Object result = cont.z();
      if (result == bl3.l()) {
         nf1.c(completion);
      }

      return result == bl3.l() ? result : zn7.a;
   }

   /**
    * Static accessor that returns the same slot reference awaitSignal compares and sets.
    */
   public static final AtomicReference getSlot(SuspendSignal signal) {
      return signal.slot;
   }
}
