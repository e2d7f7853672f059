// Stand-in for the React Native runtime's ReactPackage (native modules handed to JS).
package com.facebook.react

interface ReactPackage
