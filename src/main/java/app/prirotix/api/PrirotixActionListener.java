/*
 * Callback for item selection and removal, each identified by list position.
 */
package app.prirotix.api;

public interface PrirotixActionListener {
    void onItemSelected(int position);
    void onItemRemoved(int position);
}
