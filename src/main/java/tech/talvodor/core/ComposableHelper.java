/*
 * Renders a localized text element in Compose. renderContent first records, for each of its many
 * arguments, whether it changed, then resolves defaulted arguments, translates the text through
 * the strings of the current FormContext, and hands everything to ComposeStateLocals.renderContent
 * with the change flags repacked for that call's parameter order. Whether the body runs or not, a
 * restart scope returned by the composer receives a ComposeUpdateScope holding the arguments, and
 * restartRenderContent calls renderContent again with recorded flags. localize applies the same
 * translate-or-fall-back rule outside composition.
 */
package tech.talvodor.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import java.util.Map;

public abstract class ComposableHelper {
   public static final void renderContent(ComposeModifier modifier, long color, long fontSize, ComposeColorProvider colorProvider, ComposeBrush brush, ComposeTextStyle textStyle, long letterSpacing, ComposeFontFamily fontFamily, ComposeTextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, EventListener2 listener, ComposeShape shape, String text, Map args, Composer composer, int changed, int changed1, int defaults) {
      // Every later step, including the skip decision, the default slot for the listener and the
      // restart scope lookup, goes through the composer returned here.
      Composer restartComposer = composer.r(173596646);
      // Change flags: each parameter owns a group of bits in dirty / dirty1.
      int dirty = changed;
      // For each parameter: a set defaults bit writes 6 into its group; otherwise, if the caller
      // left the group at zero, a per-value call picks 4 or 2; a nonzero group from the caller is
      // kept. Parameter k's group starts at bit 3k+1, so color uses 48 for the default case and 32
      // or 16 for the call result.
      if ((defaults & 1) != 0) {
         dirty |= 6;
      } else if ((changed & 6) == 0) {
         dirty |= com.obvizo.jandroid.R(modifier) ? 4 : 2;
      }

      if ((defaults & 2) != 0) {
         dirty |= 48;
      } else if ((changed & 48) == 0) {
         dirty |= restartComposer.j(color) ? 32 : 16;
      }

      if ((defaults & 4) != 0) {
         dirty |= 384;
      } else if ((changed & 384) == 0) {
         dirty |= restartComposer.j(fontSize) ? 256 : 128;
      }

      if ((defaults & 8) != 0) {
         dirty |= 3072;
      } else if ((changed & 3072) == 0) {
         dirty |= com.obvizo.jandroid.R(colorProvider) ? 2048 : 1024;
      }

      if ((defaults & 16) != 0) {
         dirty |= 24576;
      } else if ((changed & 24576) == 0) {
         dirty |= com.obvizo.jandroid.R(brush) ? 16384 : 8192;
      }

      if ((defaults & 32) != 0) {
         dirty |= 196608;
      } else if ((changed & 196608) == 0) {
         dirty |= com.obvizo.jandroid.R(textStyle) ? 131072 : 65536;
      }

      if ((defaults & 64) != 0) {
         dirty |= 1572864;
      } else if ((changed & 1572864) == 0) {
         dirty |= restartComposer.j(letterSpacing) ? 1048576 : 524288;
      }

      if ((defaults & 128) != 0) {
         dirty |= 12582912;
      } else if ((changed & 12582912) == 0) {
         dirty |= com.obvizo.jandroid.R(fontFamily) ? 8388608 : 4194304;
      }

      if ((defaults & 256) != 0) {
         dirty |= 100663296;
      } else if ((changed & 100663296) == 0) {
         dirty |= com.obvizo.jandroid.R(textAlign) ? 67108864 : 33554432;
      }

      if ((defaults & 512) != 0) {
         dirty |= 805306368;
      } else if ((changed & 805306368) == 0) {
         dirty |= restartComposer.j(lineHeight) ? 536870912 : 268435456;
      }

      // dirty1 repeats the scheme for the last eight parameters, overflow through args, again
      // starting at bit 1.
      int dirty1 = changed1;
      if ((defaults & 1024) != 0) {
         dirty1 |= 6;
      } else if ((changed1 & 6) == 0) {
         dirty1 |= restartComposer.i(overflow) ? 4 : 2;
      }

      if ((defaults & 2048) != 0) {
         dirty1 |= 48;
      } else if ((changed1 & 48) == 0) {
         dirty1 |= restartComposer.d(softWrap) ? 32 : 16;
      }

      if ((defaults & 4096) != 0) {
         dirty1 |= 384;
      } else if ((changed1 & 384) == 0) {
         dirty1 |= restartComposer.i(maxLines) ? 256 : 128;
      }

      if ((defaults & 8192) != 0) {
         dirty1 |= 3072;
      } else if ((changed1 & 3072) == 0) {
         dirty1 |= restartComposer.i(minLines) ? 2048 : 1024;
      }

      if ((defaults & 16384) != 0) {
         dirty1 |= 24576;
      } else if ((changed1 & 24576) == 0) {
         dirty1 |= restartComposer.l(listener) ? 16384 : 8192;
      }

      // shape has no short-circuit for its defaults bit: with bit 32768 set it always gets 65536,
      // and only without that bit can the per-value call choose 131072.
      if ((changed1 & 196608) == 0) {
         dirty1 |= (defaults & 32768) == 0 && com.obvizo.jandroid.R(shape) ? 131072 : 65536;
      }

      // text has no defaults bit, so its group comes only from the caller or from the per-value
      // call.
      if ((changed1 & 1572864) == 0) {
         dirty1 |= com.obvizo.jandroid.R(text) ? 1048576 : 524288;
      }

      if ((defaults & 131072) != 0) {
         dirty1 |= 12582912;
      } else if ((changed1 & 12582912) == 0) {
         dirty1 |= restartComposer.l(args) ? 8388608 : 4194304;
      }

      // The mask keeps bit 0 and the lowest bit of every group, and the compared pattern is each
      // group's lowest bit set with bit 0 clear; so the second argument is false only when all
      // eighteen groups hold 2 or 6 and bit 0 is clear, e.g. dirty = 306783378 and dirty1 =
      // 4793490. When the call returns false the body is skipped.
      if (restartComposer.H(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x492493) != 4793490)) {
         restartComposer.q();
         // With bit 0 of changed set and restartComposer.E() false, defaults are not resolved
         // again: the incoming values are used, and only the shape flags are cleared when shape is
         // defaulted.
         if ((changed & 1) != 0 && !restartComposer.E()) {
            restartComposer.y();
            if ((defaults & 32768) != 0) {
               // -458753 is the complement of 0x70000, clearing the shape group (bits 16 to 18) of
               // dirty1.
               dirty1 &= -458753;
            }
         } else {
            // Each defaulted parameter is replaced here: null for the optional style objects, the
            // UNSPECIFIED constants for colour and sizes, overflow 1, soft wrap on,
            // Integer.MAX_VALUE max lines and one min line.
            if ((defaults & 1) != 0) {
               modifier = ComposeModifierCompanion.INSTANCE;
            }

            if ((defaults & 2) != 0) {
               color = ColorDefaults.UNSPECIFIED;
            }

            if ((defaults & 4) != 0) {
               fontSize = TextUnitDefaults.UNSPECIFIED;
            }

            if ((defaults & 8) != 0) {
               colorProvider = null;
            }

            if ((defaults & 16) != 0) {
               brush = null;
            }

            if ((defaults & 32) != 0) {
               textStyle = null;
            }

            if ((defaults & 64) != 0) {
               letterSpacing = TextUnitDefaults.UNSPECIFIED;
            }

            if ((defaults & 128) != 0) {
               fontFamily = null;
            }

            if ((defaults & 256) != 0) {
               textAlign = null;
            }

            if ((defaults & 512) != 0) {
               lineHeight = TextUnitDefaults.UNSPECIFIED;
            }

            if ((defaults & 1024) != 0) {
               overflow = 1;
            }

            if ((defaults & 2048) != 0) {
               softWrap = true;
            }

            if ((defaults & 4096) != 0) {
               maxLines = Integer.MAX_VALUE;
            }

            if ((defaults & 8192) != 0) {
               minLines = 1;
            }

            if ((defaults & 16384) != 0) {
               // The defaulted listener comes from restartComposer.g(); when that equals
               // Composer.Companion.a, a new ComposeStateHolder is made and passed to
               // restartComposer.J, and that object becomes the listener.
               Object stored = restartComposer.g();
               if (stored == Composer.Companion.a) {
                  stored = new ComposeStateHolder((byte) 0);
                  restartComposer.J(stored);
               }
               listener = (EventListener2) stored;
            }

            if ((defaults & 32768) != 0) {
               // The default shape is read from ComposeStateLocals.LOCAL_SHAPE, and its change
               // flags are cleared just as in the other branch.
               shape = (ComposeShape) restartComposer.z(ComposeStateLocals.LOCAL_SHAPE);
               dirty1 &= -458753;
            }

            if ((defaults & 131072) != 0) {
               args = hb2.a;
            }
         }

         restartComposer.Q();
         LocalizedStrings strings = ((FormContext) restartComposer.z(LocalConfig.CURRENT)).strings;
         String localized;
         // Translation needs both a non-null strings table and a non-null result; if either is
         // missing, the raw text is rendered.
         if (strings == null || (localized = LocalizedStrings.translate(strings, text, args, 2)) == null) {
            localized = text;
         }

         // The callee takes the localized text first, so the groups move: modifier and color shift
         // up by 3 bits, fontSize through fontFamily by 6, textAlign and lineHeight drop from bits
         // 25 to 30 of dirty to bits 1 to 6 of the second word, and overflow through shape shift
         // up by 6 around them. The text and args groups are not passed on.
         int shiftedDirty = dirty << 6;
         int shiftedDirty1 = dirty1 << 6;
         ComposeStateLocals.renderContent(localized, modifier, color, fontSize, colorProvider, brush, textStyle, letterSpacing, fontFamily, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, listener, shape, restartComposer,
               dirty << 3 & 0x3f0 | shiftedDirty & 0xe000 | shiftedDirty & 0x70000 | shiftedDirty & 0x380000 | shiftedDirty & 0x1c00000 | shiftedDirty & 0xe000000 | shiftedDirty & 0x70000000,
               shiftedDirty1 & 0x380 | dirty >> 24 & 0x7e | shiftedDirty1 & 0x1c00 | shiftedDirty1 & 0xe000 | shiftedDirty1 & 0x70000 | shiftedDirty1 & 0x380000 | shiftedDirty1 & 0x1c00000, 8);
      } else {
         // Skipped pass: only the composer's y() is called, so neither translation nor rendering
         // happens.
         restartComposer.y();
      }

      // A non-null scope gets a ComposeUpdateScope built from the current parameter values, which
      // by now include any resolved defaults, along with the original changed, changed1 and
      // defaults words.
      ScopeUpdateScope scope = restartComposer.x();
      if (scope != null) {
         scope.a(new ComposeUpdateScope(modifier, color, fontSize, colorProvider, brush, textStyle, letterSpacing, fontFamily, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, listener, shape, text, args, changed, changed1, defaults, (byte) 0));
      }
   }

   /**
    * Same rule as the text in renderContent, with hb2.a as the arguments map: the translation when
    * one comes back, otherwise the message unchanged.
    */
   public static String localize(FormContext formContext, String message) {
      LocalizedStrings localizedStrings = formContext.strings;
      if (localizedStrings != null) {
         String translated = LocalizedStrings.translate(localizedStrings, message, hb2.a, 2);
         if (translated != null) {
            return translated;
         }
      }

      return message;
   }

   /**
    * Ignores its input and always returns UnitValue.INSTANCE.
    */
   public static final UnitValue noOp(ComposeValue input) {
      return UnitValue.INSTANCE;
   }

   // Re-runs renderContent when its restart scope is recomposed.
   public static final UnitValue restartRenderContent(ComposeModifier modifier, long color, long fontSize, ComposeColorProvider colorProvider, ComposeBrush brush, ComposeTextStyle textStyle, long letterSpacing, ComposeFontFamily fontFamily, ComposeTextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, EventListener2 listener, ComposeShape shape, String text, Map args, int changed, int changed1, int defaults, Composer composer, int recomposeFlags) {
      // changed gets bit 0 set before passing through RecomposeScopeImplKt.a, changed1 passes
      // through it as is, and defaults is forwarded unchanged.
      renderContent(modifier, color, fontSize, colorProvider, brush, textStyle, letterSpacing, fontFamily, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, listener, shape, text, args, composer, RecomposeScopeImplKt.a(changed | 1), RecomposeScopeImplKt.a(changed1), defaults);
      return UnitValue.INSTANCE;
   }
}
