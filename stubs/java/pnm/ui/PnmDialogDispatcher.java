// Stand-in for the absent host engine (pnm.ui): where PnmDialog messages are sent.
package pnm.ui;

public class PnmDialogDispatcher
{
}
