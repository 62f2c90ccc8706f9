/*
 * Marker actor drawn on a cell that a shot hit.
 */
package student.micro.battleship;

import student.micro.Actor;

public class Hit extends Actor {
    public Hit() {
        setImage("hit.png");
    }
}
