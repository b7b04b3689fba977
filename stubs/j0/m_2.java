// Stand-in for the ad SDK's load error, which can't be had here.
package j0;

public class m_2 {
}
