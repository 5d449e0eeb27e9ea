package tech.talvodor.core;

import java.io.IOException;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class StatementFactory implements StatementPreparer {
   @NotNull
   public final DatabaseConnection delegate;

   public StatementFactory(@NotNull DatabaseConnection delegate) {
      this.delegate = delegate;
   }

   @NotNull
   @Override
   public PreparedSql prepare(@NotNull final String sql) {
      DatabaseConnection connection = this.delegate;
      // Trimming only affects the check; the statements get the original sql, spaces included.
      String trimmedSql = TextUtils2.trim(sql).toString();
      // Text shorter than three characters after trimming, including an empty string, falls
      // through to ExecStatement.
      if (trimmedSql.length() >= 3) {
         // Locale.ROOT keeps the upper-casing the same on every device locale, for example "with"
         // always gives "WIT". "   select 1" gives "SEL" and becomes a QueryStatement.
         String upperCasePrefix = trimmedSql.substring(0, 3).toUpperCase(Locale.ROOT);
         // PRAGMA, SELECT and WITH statements are queries
         switch (upperCasePrefix) {
            case "PRA":
            case "SEL":
            case "WIT": {
               QueryStatement statement = new QueryStatement(connection, sql);
               // Every binding array starts empty.
               statement.bindingTypes = new int[0];
               statement.longBindings = new long[0];
               statement.doubleBindings = new double[0];
               statement.stringBindings = new String[0];
               statement.blobBindings = new byte[0][];
               return statement;
            }
         }
      }

      return new ExecStatement(connection, sql);
   }

   @Override
   public void close() throws IOException {
      this.delegate.close();
   }
}
