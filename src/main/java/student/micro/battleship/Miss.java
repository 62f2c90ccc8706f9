/*
 * Marker actor drawn on a cell where a shot missed.
 */
package student.micro.battleship;

import student.micro.Actor;

public class Miss extends Actor {
    public Miss() {
        setImage("miss.png");
    }
}
