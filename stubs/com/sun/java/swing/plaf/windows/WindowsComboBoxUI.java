package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Stand-in for the JDK's Windows look-and-feel combo box UI, which JDKs for Linux and macOS do not
 * have. It lets ComponentComboBox compile and load there; on those systems ComponentComboBox still
 * picks its Basic UI, since it looks for the real class with the bootstrap loader.
 */
public class WindowsComboBoxUI extends BasicComboBoxUI
{
}
