/*
 * Unchecked exception, created with or without a detail message.
 */
package unnamed;

public final class PathParseException extends RuntimeException {
   public PathParseException() {
   }

   public PathParseException(String message) {
      super(message);
   }
}
