// Stand-in for the absent host engine (pnm.util): the audit constants interface; the program uses
// none of its constants.
package pnm.util;

public interface AuditConstants
{
}
