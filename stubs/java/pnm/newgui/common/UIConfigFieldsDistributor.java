// Stand-in for the absent host engine (pnm.newgui.common): marks a custom editor frame that hands
// out the controls of its fields. No member of it is called by the project, so it is empty.
package pnm.newgui.common;

public interface UIConfigFieldsDistributor
{
}
