/*
 * Maps Android key codes to the text they type: numpad digits and dot, top-row digits, and a table
 * of raw key codes to characters where a flag picks the shifted symbol. Each method is a single
 * switch that returns a one-character string, or null for any code it does not map, so callers
 * must null-check the result before appending it.
 */
package app.text;

import android.view.KeyEvent;

/**
 * This class is a simple helper for converting from a key code to the Unicode character for the
 * function desired.
 */
public class KeyCharMapper {

  /**
   * Helper function converting a numpad codes to the related digits.
   *
   * @return a string for digits 0 to 9 or for decimal point, otherwise null if not corresponding to
   * number keycode.
   */
  public static String digitForNumpadCode(int keyCode) {
    // Only numpad digits and the numpad dot produce text; the four arithmetic numpad keys are
    // listed but share the default's null, so they behave exactly like unknown codes.
    switch (keyCode) {
      case KeyEvent.KEYCODE_NUMPAD_0:
        return "0";
      case KeyEvent.KEYCODE_NUMPAD_1:
        return "1";
      case KeyEvent.KEYCODE_NUMPAD_2:
        return "2";
      case KeyEvent.KEYCODE_NUMPAD_3:
        return "3";
      case KeyEvent.KEYCODE_NUMPAD_4:
        return "4";
      case KeyEvent.KEYCODE_NUMPAD_5:
        return "5";
      case KeyEvent.KEYCODE_NUMPAD_6:
        return "6";
      case KeyEvent.KEYCODE_NUMPAD_7:
        return "7";
      case KeyEvent.KEYCODE_NUMPAD_8:
        return "8";
      case KeyEvent.KEYCODE_NUMPAD_9:
        return "9";
      case KeyEvent.KEYCODE_NUMPAD_DIVIDE:
      case KeyEvent.KEYCODE_NUMPAD_MULTIPLY:
      case KeyEvent.KEYCODE_NUMPAD_SUBTRACT:
      case KeyEvent.KEYCODE_NUMPAD_ADD:
      default:
        return null;
      // Java matches case labels by value regardless of their order, so this label placed after
      // default is still reached for the dot key and returns ".".
      case KeyEvent.KEYCODE_NUMPAD_DOT:
        return ".";
    }
  }

  /**
   * Helper function converting from a keycode to the KeyCode number character.
   *
   * @return a string for digits 0 to 9, otherwise null if not corresponding to number keycode.
   */
  public static String digitForKeyCode(int keyCode) {
    // Covers the main digit keys only; numpad codes are not listed here and give null, and
    // digitForNumpadCode handles those.
    switch (keyCode) {
      case KeyEvent.KEYCODE_0:
        return "0";
      case KeyEvent.KEYCODE_1:
        return "1";
      case KeyEvent.KEYCODE_2:
        return "2";
      case KeyEvent.KEYCODE_3:
        return "3";
      case KeyEvent.KEYCODE_4:
        return "4";
      case KeyEvent.KEYCODE_5:
        return "5";
      case KeyEvent.KEYCODE_6:
        return "6";
      case KeyEvent.KEYCODE_7:
        return "7";
      case KeyEvent.KEYCODE_8:
        return "8";
      case KeyEvent.KEYCODE_9:
        return "9";
      default:
        return null;
    }
  }

  /**
   * Converts a key code to its character, or to the shifted symbol when secondSymbol is set.
   *
   * @return the character, otherwise null if the key code is not mapped.
   */
  public static String charForKeyCode(int keyCode, boolean secondSymbol) {
    // Codes 7 to 16 give the digits 0 to 9 when secondSymbol is false and the paired symbol
    // otherwise; for example, charForKeyCode(9, true) returns "@" and charForKeyCode(9, false)
    // returns "2".
    switch (keyCode) {
      case 7:
        return secondSymbol ? ")" : "0";
      case 8:
        return secondSymbol ? "!" : "1";
      case 9:
        return secondSymbol ? "@" : "2";
      case 10:
        return secondSymbol ? "#" : "3";
      case 11:
        return secondSymbol ? "$" : "4";
      case 12:
        return secondSymbol ? "%" : "5";
      case 13:
        return secondSymbol ? "^" : "6";
      case 14:
        return secondSymbol ? "&" : "7";
      case 15:
        return secondSymbol ? "*" : "8";
      case 16:
        return secondSymbol ? "(" : "9";
      // These labels fall through into default, so codes 17 to 54 and 58 to 67 return null, just
      // like any unlisted code such as 57, a negative value or a value above 159.
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
      case 31:
      case 32:
      case 33:
      case 34:
      case 35:
      case 36:
      case 37:
      case 38:
      case 39:
      case 40:
      case 41:
      case 42:
      case 43:
      case 44:
      case 45:
      case 46:
      case 47:
      case 48:
      case 49:
      case 50:
      case 51:
      case 52:
      case 53:
      case 54:
      case 58:
      case 59:
      case 60:
      case 61:
      case 62:
      case 63:
      case 64:
      case 65:
      case 66:
      case 67:
      default:
        return null;
      // Codes 55, 56 and 68 to 76 are punctuation pairs chosen by secondSymbol; for example, 73
      // gives a backslash, or "|" when secondSymbol is set.
      case 55:
        return secondSymbol ? "<" : ",";
      case 56:
        return secondSymbol ? ">" : ".";
      case 68:
        return secondSymbol ? "~" : "`";
      case 69:
        return secondSymbol ? "_" : "-";
      case 70:
        return secondSymbol ? "+" : "=";
      case 71:
        return secondSymbol ? "{" : "[";
      case 72:
        return secondSymbol ? "}" : "]";
      case 73:
        return secondSymbol ? "|" : "\\";
      case 74:
        return secondSymbol ? ":" : ";";
      case 75:
        return secondSymbol ? "\"" : "'";
      case 76:
        return secondSymbol ? "?" : "/";
      // Codes 77 to 153 are listed explicitly but return the same null as default.
      case 77:
      case 78:
      case 79:
      case 80:
      case 81:
      case 82:
      case 83:
      case 84:
      case 85:
      case 86:
      case 87:
      case 88:
      case 89:
      case 90:
      case 91:
      case 92:
      case 93:
      case 94:
      case 95:
      case 96:
      case 97:
      case 98:
      case 99:
      case 100:
      case 101:
      case 102:
      case 103:
      case 104:
      case 105:
      case 106:
      case 107:
      case 108:
      case 109:
      case 110:
      case 111:
      case 112:
      case 113:
      case 114:
      case 115:
      case 116:
      case 117:
      case 118:
      case 119:
      case 120:
      case 121:
      case 122:
      case 123:
      case 124:
      case 125:
      case 126:
      case 127:
      case 128:
      case 129:
      case 130:
      case 131:
      case 132:
      case 133:
      case 134:
      case 135:
      case 136:
      case 137:
      case 138:
      case 139:
      case 140:
      case 141:
      case 142:
      case 143:
      case 144:
      case 145:
      case 146:
      case 147:
      case 148:
      case 149:
      case 150:
      case 151:
      case 152:
      case 153:
        return null;
      // Codes 154 to 157 and 159 ignore secondSymbol and always give the same operator or comma;
      // 158 has no label, so it falls to default and returns null.
      case 154:
        return "/";
      case 155:
        return "*";
      case 156:
        return "-";
      case 157:
        return "+";
      case 159:
        return ",";
    }
  }
}
