// Stand-in for the absent host engine (pnm.config.misc): the engine's constants interface. The
// project's classes implement it but read no constant from it, so it is empty.
package pnm.config.misc;

public interface Constants
{
}
