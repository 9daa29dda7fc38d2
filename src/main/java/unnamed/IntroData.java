/*
 * Serializable holder for a single public intro string.
 */
package unnamed;

import java.io.Serializable;

public class IntroData implements Serializable {
    public String intro;
}
