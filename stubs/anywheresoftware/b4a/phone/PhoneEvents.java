// Stand-in for the B4A runtime's PhoneEvents: the app only creates it and listens to none of its events.
package anywheresoftware.b4a.phone;

public class PhoneEvents {
}
