package de.torviro;

import anywheresoftware.b4a.BA;

/**
 * The crypter that main keeps in _crypt; the app calls nothing on it, so it holds nothing.
 */
@BA.ShortName("Crypter")
public class CrypterWrapper {
}
