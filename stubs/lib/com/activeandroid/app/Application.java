/*
 * Stand-in for the ActiveAndroid ORM library, which no registry serves: the Application base
 * class. The app's subclass calls ActiveAndroid.initialize and dispose itself.
 */
package com.activeandroid.app;

/**
 * Empty, unlike ActiveAndroid's Application, which calls initialize in onCreate and dispose in
 * onTerminate.
 */
public class Application extends android.app.Application {
}
