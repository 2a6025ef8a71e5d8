/*
 * Callback that takes model items one at a time through accept.
 */
package app.view;

import app.model.Item;

interface NodeConsumer {
    void accept(Item node);
}
