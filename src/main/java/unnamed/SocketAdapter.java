/*
 * Declares how an adapter for a platform's SSL implementation matches sockets and socket
 * factories, reads the protocol a socket selected, applies TLS extensions for a hostname and
 * protocol list, and reports whether it is supported.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Protocol;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  <p>Adapts the platform's SSL socket and socket factory implementations.
 */
public interface SocketAdapter {
   boolean matchesSocket(@NotNull SSLSocket sslSocket);

   @Nullable
   String getSelectedProtocol(@NotNull SSLSocket sslSocket);

   @Nullable
   X509TrustManager trustManager(@NotNull SSLSocketFactory sslSocketFactory);

   boolean matchesSocketFactory(@NotNull SSLSocketFactory sslSocketFactory);

   void configureTlsExtensions(@NotNull SSLSocket sslSocket, @Nullable String hostname, @NotNull List<? extends Protocol> protocols);

   boolean isSupported();

   /**
    * Default bodies for two methods, which take the adapter as $this: after rejecting a null
    * factory, a factory never matches and no trust manager is returned.
    */
   public static final class DefaultImpls {
      public static boolean matchesSocketFactory(@NotNull SocketAdapter $this, @NotNull SSLSocketFactory sslSocketFactory) {
         Intrinsics.checkNotNullParameter(sslSocketFactory, "sslSocketFactory");
         return false;
      }

      @Nullable
      public static X509TrustManager trustManager(@NotNull SocketAdapter $this, @NotNull SSLSocketFactory sslSocketFactory) {
         Intrinsics.checkNotNullParameter(sslSocketFactory, "sslSocketFactory");
         return null;
      }
   }
}
